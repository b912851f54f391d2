/*
 * Packs many one-argument functions into a single Function1 class. The id fixed at construction
 * picks a switch branch in invoke. That branch casts the argument to the type it expects and
 * returns the result of one static call or type test. The instance holds no other state, so an
 * object with a given id always routes to the same target. An argument of the wrong type for the
 * chosen id fails with ClassCastException at the cast.
 */
package app.callbacks;

import com.google.firebase.firestore.RealtimePipeline;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.AliasedExpression;
import com.google.firebase.firestore.pipeline.DefineStage;
import com.google.firebase.firestore.pipeline.Ordering;
import com.google.firebase.firestore.pipeline.SortStage;
import com.google.firebase.firestore.pipeline.Stage;
import com.google.firebase.firestore.pipeline.evaluation.ArrayKt;
import com.google.firebase.firestore.pipeline.evaluation.DebugKt;
import com.google.firebase.firestore.pipeline.evaluation.GenericsKt;
import com.google.firebase.firestore.pipeline.evaluation.LogicalKt;
import com.google.firebase.firestore.pipeline.evaluation.MapsKt;
import com.telvenor.marvel.DeviceHelper;

import io.sentry.Integration;
import io.sentry.flutter.SentryFlutterPlugin;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class FunctionDispatcher implements Function1 {
    /**
     * Selects the branch in invoke. Ids 0 to 26 each have their own case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int dispatcherId;

    public FunctionDispatcher(int dispatcherId) {
        this.dispatcherId = dispatcherId;
    }

    @Override
    public final Object invoke(Object originalValue) {
        switch (dispatcherId) {
            case 0:
                return DeviceHelper.formatHexByte((Byte) originalValue);
            case 1:
                return RealtimePipeline.a((Stage) originalValue);
            case 2:
                return DefineStage.a((AliasedExpression) originalValue);
            case 3:
                return SortStage.b((Ordering) originalValue);
            case 4:
                // Ids 4 to 16 all take a List and call different ArrayKt functions. Ids 18 to 24
                // likewise take a List for the DebugKt, GenericsKt, LogicalKt and MapsKt calls.
                return ArrayKt.m((List) originalValue);
            case 5:
                return ArrayKt.s((List) originalValue);
            case 6:
                return ArrayKt.l((List) originalValue);
            case 7:
                return ArrayKt.a((List) originalValue);
            case 8:
                return ArrayKt.k((List) originalValue);
            case 9:
                return ArrayKt.A((List) originalValue);
            case 10:
                return ArrayKt.e((List) originalValue);
            case 11:
                return ArrayKt.p((List) originalValue);
            case 12:
                return ArrayKt.w((List) originalValue);
            case 13:
                return ArrayKt.d((List) originalValue);
            case 14:
                return ArrayKt.i((List) originalValue);
            case 15:
                return ArrayKt.v((List) originalValue);
            case 16:
                return ArrayKt.t((List) originalValue);
            case 17:
                // Id 17 is the one branch in the debug and evaluation group that takes a
                // MutableDocument rather than a List.
                return DebugKt.a((MutableDocument) originalValue);
            case 18:
                return DebugKt.b((List) originalValue);
            case 19:
                return GenericsKt.a((List) originalValue);
            case 20:
                return LogicalKt.g((List) originalValue);
            case 21:
                return LogicalKt.h((List) originalValue);
            case 22:
                return LogicalKt.e((List) originalValue);
            case 23:
                return LogicalKt.f((List) originalValue);
            case 24:
                return MapsKt.b((List) originalValue);
            case 25: {
                // Ids 25 and 26 filter coroutine context elements: the element comes back
                // unchanged when it is a CoroutineDispatcher (id 25) or an
                // ExecutorCoroutineDispatcher (id 26), and null otherwise. For example, a plain
                // CoroutineDispatcher passes id 25 but yields null for id 26. A null argument also
                // yields null, because the cast accepts null and instanceof rejects it.
                CoroutineContext.Element element = (CoroutineContext.Element) originalValue;
                return element instanceof CoroutineDispatcher ? element : null;
            }
            case 26: {
                CoroutineContext.Element element = (CoroutineContext.Element) originalValue;
                return element instanceof ExecutorCoroutineDispatcher ? element : null;
            }
            default:
                // Every id outside 0 to 26 lands here, so the argument must then be a Sentry
                // Integration.
                return SentryFlutterPlugin.Companion.a((Integration) originalValue);
        }
    }
}

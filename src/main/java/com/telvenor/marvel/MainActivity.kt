package com.telvenor.marvel

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.callbacks.CallbackDispatcher
import app.callbacks.ClickDispatcher
import app.callbacks.DialogShowListener
import app.callbacks.ListenerAdapter
import id.welrevia.openvpn_flutter.OpenVpnFlutterPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

class MainActivity : FlutterActivity() {

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    val messenger = flutterEngine.dartExecutor
    MethodChannel(messenger, SEC_CHANNEL).setMethodCallHandler(CallbackDispatcher(0, this))
    MethodChannel(messenger, IDENTITY_CHANNEL)
      .setMethodCallHandler(CallbackDispatcher(1, getSharedPreferences(IDENTITY_PREFS, MODE_PRIVATE)))
    MethodChannel(messenger, MAIN_CHANNEL).setMethodCallHandler(ListenerAdapter(this, DeviceHelper(), 0))
    flutterEngine.plugins.add(OpenVpnFlutterPlugin())
  }

  companion object {
    const val SEC_CHANNEL = "com.telvenor.marvel/sec"
    const val IDENTITY_CHANNEL = "com.telvenor.marvel/vpn_identity"
    const val MAIN_CHANNEL = "com.telvenor.marvel/main"
    private const val IDENTITY_PREFS = "vpn_identity"

    /** "isFatal" answers whether the process is debugged or instrumented. */
    @JvmStatic
    fun handleSecCall(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
      when (call.method) {
        "isFatal" -> result.success(SecChecks.isFatal())
        else -> result.notImplemented()
      }
    }

    /** "getMac" answers the device's MAC ("" when none is found); "showInputDialog" the text typed. */
    @JvmStatic
    @JvmName("handleMainCall")
    internal fun handleMainCall(activity: MainActivity, helper: DeviceHelper, call: MethodCall, result: MethodChannel.Result) {
      when (call.method) {
        "getMac" -> result.success(helper.getMac(activity))
        "showInputDialog" -> showInputDialog(activity, call.argument("title"), result)
        else -> result.notImplemented()
      }
    }

    /** OK answers the field's text and Cancel null; the dialog can't be dismissed otherwise. */
    private fun showInputDialog(activity: MainActivity, title: String?, result: MethodChannel.Result) {
      val editText = EditText(activity).apply { id = android.R.id.edit }
      val answered = Ref.BooleanRef()
      val dialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setView(editText)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok, ClickDispatcher(answered, result, 0))
        .setNegativeButton(android.R.string.cancel, ClickDispatcher(answered, result, 0))
        .create()
      dialog.setOnShowListener(DialogShowListener(dialog, activity, editText))
      dialog.show()
    }

    @JvmStatic
    fun focusAndShowKeyboard(editText: EditText, alertDialog: AlertDialog, activity: MainActivity, dialog: DialogInterface) {
      alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
      editText.requestFocus()
      activity.getSystemService(InputMethodManager::class.java)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The first click answers the pending result; any later one finds [answered] set. */
    @JvmStatic
    fun onDialogClick(answered: Ref.BooleanRef, result: MethodChannel.Result, dialog: DialogInterface, which: Int) {
      if (answered.element) return
      answered.element = true
      val text = (dialog as AlertDialog).findViewById<EditText>(android.R.id.edit)!!.text.toString()
      result.success(if (which == DialogInterface.BUTTON_POSITIVE) text else null)
    }
  }
}

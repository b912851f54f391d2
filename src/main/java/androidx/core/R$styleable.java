/*
 * Holds three static int arrays in the Android R$styleable form. The arrays are public and
 * mutable, so a write changes them for every reader.
 */
package androidx.core;

public abstract class R$styleable {
    public static final int[] a = new int[]{16843173, 16843551, 16844359, 2130968630, 2130968893};
    public static final int[] b = new int[]{2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851};
    public static final int[] c = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968842, 2130968852, 2130968853, 2130968854, 2130969279};
}

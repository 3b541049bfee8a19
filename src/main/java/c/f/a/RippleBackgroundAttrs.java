/*
 * Pairs a seven-entry int array with index constants 0 through 6, one per rb_ name, so
 * RippleBackground[RippleBackground_rb_type] reads the last entry. The array and the indexes must
 * stay in step.
 */
package c.f.a;

public final class RippleBackgroundAttrs {
  public static final int[] RippleBackground = {
    2130837792, 2130837793, 2130837794, 2130837795, 2130837796, 2130837797, 2130837798
  };

  public static final int RippleBackground_rb_color = 0;

  public static final int RippleBackground_rb_duration = 1;

  public static final int RippleBackground_rb_radius = 2;

  public static final int RippleBackground_rb_rippleAmount = 3;

  public static final int RippleBackground_rb_scale = 4;

  public static final int RippleBackground_rb_strokeWidth = 5;

  public static final int RippleBackground_rb_type = 6;
}

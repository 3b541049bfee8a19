/*
 * Declares two static final int constants, rippleRadius and rippleStrokeWidth.
 */
package c.f.a;

public final class RippleValues {
  public static final int rippleRadius = 2131034907;

  public static final int rippleStrokeWidth = 2131034908;
}

/*
 * Declares one static final int constant, rippelColor, and no behavior.
 */
package c.f.a;

public final class RippleColorAttr {
  public static final int rippelColor = 2130968689;
}

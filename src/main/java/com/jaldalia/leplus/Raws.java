/*
 * Declares three consecutive int constants, 2131165184 to 2131165186, in field order.
 */
package com.jaldalia.leplus;

public final class Raws {
    public static final int aw = 2131165184;
    public static final int awe = 2131165185;
    public static final int beep = 2131165186;
}

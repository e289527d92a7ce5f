/*
 * Integer resource identifiers for the animation resources, for code that refers to them by
 * constant.
 */
package com.jaldalia.leplus;

public final class AnimRes {
    public static final int fade_in=0x7f060000;
    public static final int fade_out=0x7f060001;
    public static final int friend_hint=0x7f060002;
}

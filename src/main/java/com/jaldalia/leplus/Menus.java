/*
 * Declares one int constant, crop_image_menu, in a final class.
 */
package com.jaldalia.leplus;

public final class Menus {
    public static final int crop_image_menu = 2131755008;
}

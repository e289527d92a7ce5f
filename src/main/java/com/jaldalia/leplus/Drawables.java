/*
 * Declares two named int constants, with consecutive values 2130903040 and 2130903041, in a final
 * class.
 */
package com.jaldalia.leplus;

public final class Drawables {
    public static final int aii = 2130903040;
    public static final int ic_launcher = 2130903041;
}

/*
 * Holds two fixed integer identifiers as compile-time constants shared with callers.
 */
package com.jaldalia.leplus.constants;

public class IdConstants {
    public static final int ErrorCode = 6011;

    public static final int AppId = 1400014354;
}

/*
 * Integer resource identifier for the array resource of material colours.
 */
package com.jaldalia.leplus;

public final class ArrayRes {
  public static final int material_colors=0x7f0d0000;
}

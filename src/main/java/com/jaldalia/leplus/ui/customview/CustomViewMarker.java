/*
 * An annotation with no members; its default CLASS retention hides it from runtime reflection.
 */
package com.jaldalia.leplus.ui.customview;

public @interface CustomViewMarker { }

/*
 * A class with no fields or methods, usable only as a type.
 */
package com.jaldalia.leplus.ui.customview;

class EmptyHolder {}

/*
 * Callback a splash screen fires when the user skips it.
 */
package com.jaldalia.leplus.ui.fragment;

public interface SplashEndListener
{
	void onSkip();
}

/*
 * Callback for components that need to react when stopped.
 */
package com.jaldalia.leplus.utils;

public interface Stoppable {
	void onStop();
}

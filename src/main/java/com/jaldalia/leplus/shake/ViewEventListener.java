/*
 * Callback taking a view, a position, a number and an edit flag.
 */
package com.jaldalia.leplus.shake;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(View view,int pos,int num,boolean edit);
}

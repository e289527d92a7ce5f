/*
 * Forwards any click on its view to the skip callback of the listener held by the given
 * SplashEndFragment.
 */
package com.jaldalia.leplus.ui.fragment;

import android.view.View;

class SplashEndClickListener
  implements View.OnClickListener
{
  final SplashEndFragment fragment;

  SplashEndClickListener(SplashEndFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    // The fragment's listener field is read on every click, so a null listener at click time
    // throws.
    this.fragment.listener.onSkip();
  }
}

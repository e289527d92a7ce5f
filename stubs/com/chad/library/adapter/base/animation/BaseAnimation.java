// Stand-in for BaseRecyclerViewAdapterHelper 1.x: animation.BaseAnimation (the animators run on a row as it appears).
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}

/*
 * Animation listener that makes the target view VISIBLE when an animation ends. Unlike the hide
 * counterpart it does not clear the animation, and start and repeat do nothing.
 */
package com.obdera.baseplayer.listener;

import android.view.View;
import android.view.animation.Animation;

public class ShowAnimationListener implements Animation.AnimationListener {
    public ShowAnimationListener(View target) {
        this.target = target;
    }

    private View target;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

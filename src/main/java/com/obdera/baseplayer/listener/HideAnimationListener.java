/*
 * Animation listener that, once an animation finishes, clears it from the target view and makes
 * the view INVISIBLE, so the view keeps its layout space. Start and repeat events do nothing.
 */
package com.obdera.baseplayer.listener;

import android.view.View;
import android.view.animation.Animation;

public class HideAnimationListener implements Animation.AnimationListener {
    public HideAnimationListener(View target) {
        this.target = target;
    }

    private View target;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        target.clearAnimation();
        target.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Slides three player overlay views in and out with 500 ms translate animations, each moving 80
 * pixels: a title bar from above, a control bar from below and a tools panel from the right.
 * registerListener must be called first to bind the views. It attaches Show/Hide listeners, so
 * each view ends VISIBLE or INVISIBLE once its slide finishes. show and hide animate all bound
 * views together and skip the title in portrait.
 */
package com.obdera.baseplayer.utils;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.obdera.baseplayer.listener.HideAnimationListener;
import com.obdera.baseplayer.listener.ShowAnimationListener;

public class Animation {

    private final static int DURATION = 500;

    private TranslateAnimation showTop;

    private TranslateAnimation hideTop;

    private TranslateAnimation showRight;

    private TranslateAnimation hideRight;

    private TranslateAnimation showControl;

    private TranslateAnimation hideControl;

    private View title;

    private View control;

    private View tools;

    private boolean isPortrait;

    public Animation() {
        if (showTop == null) {
            // The values are pixel offsets in the order fromX, toX, fromY, toY, so showTop starts
            // 80 px above the view's place and ends at it.
            showTop = new TranslateAnimation(0, 0, -80, 0);
            showTop.setDuration(DURATION);
        }
        if (hideTop == null) {
            hideTop = new TranslateAnimation(0, 0, 0, -80);
            hideTop.setDuration(DURATION);
        }
        if (showRight == null) {
            showRight = new TranslateAnimation(80, 0, 0, 0);
            showRight.setDuration(DURATION);
        }
        if (hideRight == null) {
            hideRight = new TranslateAnimation(0, 80, 0, 0);
            hideRight.setDuration(DURATION);
        }
        if (showControl == null) {
            showControl = new TranslateAnimation(0, 0, 80, 0);
            showControl.setDuration(DURATION);
        }
        if (hideControl == null) {
            hideControl = new TranslateAnimation(0, 0, 0, 80);
            hideControl.setDuration(DURATION);
        }
    }

    /**
     * Each animation object is shared, so calling this again replaces the listeners attached
     * before. A null view leaves its pair of animations without a new listener, and show and hide
     * then skip that view.
     */
    public void registerListener(View title, View control, View tools) {
        this.title = title;
        this.tools = tools;
        this.control = control;
        if (this.tools != null) {
            hideRight.setAnimationListener(new HideAnimationListener(this.tools));
            showRight.setAnimationListener(new ShowAnimationListener(this.tools));
        }
        if (this.title != null) {
            hideTop.setAnimationListener(new HideAnimationListener(this.title));
            showTop.setAnimationListener(new ShowAnimationListener(this.title));
        }
        if (this.control != null) {
            hideControl.setAnimationListener(new HideAnimationListener(this.control));
            showControl.setAnimationListener(new ShowAnimationListener(this.control));
        }
    }

    public void show() {
        if (control != null) {
            control.startAnimation(showControl);
        }
        if (title != null && !isPortrait) {
            title.startAnimation(showTop);
        }
        if (tools != null) {
            tools.startAnimation(showRight);
        }
    }

    public void hide() {
        if (control != null) {
            control.startAnimation(hideControl);
        }
        if (title != null && !isPortrait) {
            title.startAnimation(hideTop);
        }
        if (tools != null) {
            tools.startAnimation(hideRight);
        }
    }

    /**
     * Unlike show, this method and hideTools do not check tools for null, so registerListener must
     * have been given a tools view.
     */
    public void showTools() {
        tools.startAnimation(showRight);
    }

    public void hideTools() {
        tools.startAnimation(hideRight);
    }

    /**
     * isPortrait starts false, so the title animates until this is called with true.
     */
    public void setScreenState(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

}

/*
 * Contract for a touch handler that reports scaling and dragging state and forwards gestures to
 * its set listener.
 */
package com.obdera.baseui.picture.imagewidget.gesture;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);

}

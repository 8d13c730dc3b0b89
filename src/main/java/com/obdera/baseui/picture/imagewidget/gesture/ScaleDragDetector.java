/*
 * Turns raw touch events into drag, fling and scale callbacks on one OnGestureListener. Each event
 * goes first to the platform scale detector, which reports pinches through onScale. Then the mean
 * pointer position is compared with the last recorded one to give drag deltas. A VelocityTracker,
 * alive from down until up or cancel, supplies the fling speed. setOnGestureListener must be
 * called before events arrive, because the callbacks use the listener directly.
 */
package com.obdera.baseui.picture.imagewidget.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * GestureDetector over Android's ScaleGestureDetector: drags follow the mean position of the
 * fingers once they pass the touch slop, a fast release is a fling.
 */
public class ScaleDragDetector implements GestureDetector {

    private final ScaleGestureDetector scaleDetector;
    /**
     * Distance the mean point must move from where it was at touch down before a drag begins.
     */
    private final float touchSlop;
    /**
     * Pixels per second that the faster axis must reach on release for a fling.
     */
    private final float minFlingVelocity;
    private OnGestureListener listener;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    /**
     * Mean pointer position at the last recorded event; the next drag delta is measured from it.
     */
    private float lastX;
    private float lastY;

    public ScaleDragDetector(Context context) {
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees each event first, so isScaling is already current when onDrag
        // runs.
        scaleDetector.onTouchEvent(ev);
        // A finger lifting leaves the mean of the others.
        int skip = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i != skip) {
                x += ev.getX(i);
                y += ev.getY(i);
                count++;
            }
        }
        // With pointers at x 100 and 300 the mean is 200. ACTION_POINTER_UP still lists the
        // lifting pointer, so skipping it makes the mean 100 at once, and the next move does not
        // jump.
        x /= count;
        y /= count;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh tracker for each gesture, recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                // Each new gesture must pass the slop again.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (!dragging) {
                    // Once passed, dragging stays true until up or cancel, so later small moves
                    // are still reported.
                    dragging = Math.hypot(dx, dy) >= touchSlop;
                }
                if (!dragging) {
                    // Below the slop even lastX is left alone, so small moves add up from the
                    // touch-down position until their total reaches the slop.
                    return true;
                }
                // Deltas are in view pixels since the previous recorded event.
                listener.onDrag(dx, dy);
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a drag can end in a fling; a short touch just recycles the tracker.
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // 1000 gives velocities in pixels per second, the unit of minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    // For example, with a threshold of 150, a release at 400 px/s horizontally and
                    // 20 px/s vertically counts as a fling.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minFlingVelocity) {
                        listener.onFling(x, y, vx, vy);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up falls through to here, so both up and cancel release the tracker and end the
                // drag.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = false;
                break;
            default:
                break;
        }
        // Recorded on every event except a move below the slop.
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }
}

/*
 * Drives an ImageView's image matrix from touch input. The view gets the MATRIX scale type and
 * this attacher as its touch listener. Each event goes both to a platform tap detector and to a
 * ScaleDragDetector, which calls back onDrag, onFling and onScale. Those edit suppMatrix, the
 * user's zoom and pan on top of baseMatrix, which is the fit that update sets. apply combines the
 * two matrices, keeps the result within the view's edges and sets it on the ImageView. update must
 * run again whenever the drawable or the view size changes.
 */
package com.obdera.baseui.picture.imagewidget;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.obdera.baseui.picture.imagewidget.gesture.GestureDetector;
import com.obdera.baseui.picture.imagewidget.gesture.OnGestureListener;
import com.obdera.baseui.picture.imagewidget.gesture.ScaleDragDetector;

/**
 * Makes an ImageView zoomable: the drawable is fitted into the view, pinches zoom it up to
 * MAX_SCALE, drags and flings move a zoomed image within its edges, and a tap is reported to the
 * OnViewTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Upper bound for the zoom over the fitted size; onScale also keeps the zoom from falling
     * below 1.
     */
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    /**
     * Held as the GestureDetector interface; onDrag asks it through isScaling whether a pinch is
     * running.
     */
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;
    private final OverScroller scroller;
    /**
     * Fit of the drawable into the view. Only update sets it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after baseMatrix; apply also folds its edge corrections
     * into it, so they carry over to the next gesture.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * baseMatrix followed by suppMatrix, rebuilt on each apply and handed to the ImageView.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Drawable bounds in view coordinates after the last apply; onDrag and onFling read the edges
     * from it.
     */
    private final RectF displayRect = new RectF();
    /**
     * Scratch buffer for reading matrix entries.
     */
    private final float[] values = new float[9];
    private OnViewTapListener viewTapListener;
    /**
     * Scroller position already applied, so each fling frame moves the image only by the change
     * since the previous frame.
     */
    private int flingX;
    private int flingY;

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            // Stops re-posting once the scroller has finished, or once a new touch force-finishes
            // it.
            if (scroller.computeScrollOffset()) {
                // For example, with flingX at 40 and the scroller now at 55, the image moves 15
                // pixels and flingX becomes 55.
                suppMatrix.postTranslate(scroller.getCurrX() - flingX, scroller.getCurrY() - flingY);
                flingX = scroller.getCurrX();
                flingY = scroller.getCurrY();
                // apply clamps each step against the view's edges as well.
                apply();
                imageView.postOnAnimation(this);
            }
        }
    };

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The ImageView uses setImageMatrix only in MATRIX mode.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Takes every touch on the view, since onTouch consumes all events.
        imageView.setOnTouchListener(this);
        scroller = new OverScroller(imageView.getContext());
        scaleDragDetector = new ScaleDragDetector(imageView.getContext());
        scaleDragDetector.setOnGestureListener(this);
        // The tap detector gets the same events in parallel, so a tap is reported even though
        // drags and pinches go to scaleDragDetector.
        tapDetector = new android.view.GestureDetector(imageView.getContext(),
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (viewTapListener != null) {
                            viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                        }
                        return true;
                    }
                });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** Fits the drawable into the view again and drops the zoom; for a new drawable or size. */
    public void update() {
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no drawable, or one without an intrinsic size, baseMatrix stays the identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER scales uniformly so that the whole drawable fits, then centres it. For
            // example, a 2000x1000 image in a 1000x1000 view scales by 0.5 and sits 250 pixels
            // down.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /** Zoom over the fitted size, 1 when not zoomed. */
    public float getScale() {
        // suppMatrix only ever gets uniform scales and translations, so MSCALE_X is the zoom
        // factor.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch halts a running fling so the finger takes over.
            scroller.forceFinished(true);
            // The pager gets the swipe back only once a drag reaches the image's edge.
            requestParentDisallowIntercept(true);
        }
        tapDetector.onTouchEvent(ev);
        scaleDragDetector.onTouchEvent(ev);
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Panning is suppressed while a pinch is in progress.
        if (scaleDragDetector.isScaling()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        // Runs before the edge test below so that displayRect holds the clamped position.
        apply();
        // A rightward drag with the left edge already at the view's left, or a leftward drag with
        // the right edge at the view's right, hands the gesture back to the parent. The half pixel
        // allows for rounding.
        if ((dx >= 1 && displayRect.left >= -0.5f) || (dx <= -1 && displayRect.right <= imageView.getWidth() + 0.5f)) {
            requestParentDisallowIntercept(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // Offsets the image may still move by, in each direction, before an edge shows.
        int minX = (int) Math.min(0, imageView.getWidth() - displayRect.right);
        // For example, with a 1000-wide view and an image spanning -500 to 1500, minX is -500 and
        // maxX is 500, so the image can move 500 pixels either way.
        int maxX = (int) Math.max(0, -displayRect.left);
        int minY = (int) Math.min(0, imageView.getHeight() - displayRect.bottom);
        int maxY = (int) Math.max(0, -displayRect.top);
        // The fling starts from 0,0, so scroller positions are offsets from the image's current
        // place.
        flingX = 0;
        flingY = 0;
        scroller.fling(0, 0, (int) velocityX, (int) velocityY, minX, maxX, minY, maxY);
        // flingStep then re-posts itself on each animation frame until the scroller finishes.
        imageView.postOnAnimation(flingStep);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the factor so the resulting zoom stays between 1 and MAX_SCALE. At zoom 2.5 a
        // factor of 1.5 becomes 1.2, giving exactly 3.
        float factor = Math.max(1f / scale, Math.min(scaleFactor, MAX_SCALE / scale));
        // Scaling about the focus keeps the point under the fingers in place.
        suppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** Keeps a larger image over the whole view and a smaller one centred, then shows it. */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable d = imageView.getDrawable();
        if (d != null) {
            // Maps the drawable's own bounds through the combined matrix to find where it lies in
            // the view.
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            float dx = shift(displayRect.left, displayRect.right, imageView.getWidth());
            float dy = shift(displayRect.top, displayRect.bottom, imageView.getHeight());
            // The correction goes into suppMatrix, so the next gesture starts from the clamped
            // place, and into drawMatrix and displayRect, so they match what is drawn.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
            displayRect.offset(dx, dy);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Returns the offset that corrects one axis. Content no larger than the view is centred;
     * larger content is pulled back so no gap shows at either edge.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // For example, content from 100 to 700 in a 1000 view gives (1000 - 600) / 2 - 100 =
            // 100, moving it to 200 to 800.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            // Larger content that starts at 50 would leave a gap on the left; shifting by -50 puts
            // its start at 0.
            return -start;
        }
        // Content from -800 to 900 in a 1000 view ends 100 short, so it shifts right by 100;
        // otherwise it already covers the view.
        return end < size ? size - end : 0;
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = imageView.getParent();
        // The view has no parent until it is attached.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}

/*
 * An ImageView that attaches a PhotoViewAttacher for zooming and, while state is non-zero, draws
 * its drawable itself. progress runs between 0 and 1 over DURATION milliseconds. onDraw
 * interpolates the clip rectangle, scale and position from the thumbnail to the fitted view, and
 * the backdrop's alpha follows progress. setOriginalInfo must be called before transformIn or
 * transformOut, and a TransformListener hears when each animation ends.
 */
package com.obdera.baseui.picture.imagewidget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obdera.baseui.picture.imagewidget.PhotoViewAttacher;

/**
 * A zoomable photo page that grows out of the tapped thumbnail's screen rectangle (transformIn)
 * and shrinks back into it (transformOut) over a black backdrop that fades with it.
 */
public class SmoothPhoto extends ImageView {

    public interface TransformListener {
        /** mode is STATE_TRANSFORM_IN or STATE_TRANSFORM_OUT */
        void onTransformComplete(int mode);
    }

    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;
    /**
     * Milliseconds for each transform.
     */
    private static final int DURATION = 300;

    private final PhotoViewAttacher attacher;
    /**
     * Black fill painted under the photo on every frame; its alpha goes from 0 at the thumbnail to
     * 255 at full size.
     */
    private final Paint backdrop = new Paint();
    /**
     * Reused buffer for this view's own position on screen.
     */
    private final int[] screen = new int[2];
    /**
     * Thumbnail rectangle in screen pixels; onDraw converts it to canvas coordinates.
     */
    private int originalX;
    private int originalY;
    private int originalWidth;
    private int originalHeight;
    /** 0 once shown full size, else the running transform */
    private int state;
    /** 0 on the thumbnail, 1 full size */
    private float progress = 1f;
    private TransformListener transformListener;

    public SmoothPhoto(Context context) {
        super(context);
        // The attacher sets the MATRIX scale type and takes this view's touches.
        attacher = new PhotoViewAttacher(this);
        backdrop.setColor(Color.BLACK);
    }

    /** The thumbnail's rectangle on screen. */
    public void setOriginalInfo(int x, int y, int width, int height) {
        originalX = x;
        originalY = y;
        originalWidth = width;
        originalHeight = height;
    }

    public void transformIn() {
        transform(STATE_TRANSFORM_IN, 0f, 1f);
    }

    public void transformOut() {
        transform(STATE_TRANSFORM_OUT, 1f, 0f);
    }

    /** Shows the photo full size at once, with no transform. */
    public void endTransfinish() {
        // Clearing state hands drawing back to ImageView with the attacher's matrix.
        state = 0;
        progress = 1f;
        invalidate();
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    public void setOntransformListener(TransformListener listener) {
        transformListener = listener;
    }

    private void transform(final int mode, float from, float to) {
        state = mode;
        // Set before the animator starts, so the first frame already uses the start value.
        progress = from;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animator frame stores the value and redraws.
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mode == STATE_TRANSFORM_IN) {
                    // After a transform in, normal matrix drawing takes over. After a transform
                    // out, state stays STATE_TRANSFORM_OUT and progress stays 0, so the photo
                    // keeps being drawn in the thumbnail's rectangle.
                    state = 0;
                }
                invalidate();
                if (transformListener != null) {
                    transformListener.onTransformComplete(mode);
                }
            }
        });
        animator.start();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Refits the attacher to the new drawable and drops any zoom.
        attacher.update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's width and height, so a size change refits.
        attacher.update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Painted in every state; at progress 1 the backdrop is fully black.
        backdrop.setAlpha((int) (255 * progress));
        canvas.drawPaint(backdrop);
        Drawable d = getDrawable();
        // With no transform running, or without a drawable of known size, ImageView draws normally
        // using the attacher's matrix.
        if (state == 0 || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        // From the thumbnail's rectangle, the photo cropped to fill it, to the whole photo fitted
        // into the view.
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // fit makes the whole photo fit the view; crop makes it cover the thumbnail completely.
        float fit = Math.min(getWidth() / dw, getHeight() / dh);
        // For example, a 1000x500 photo with a 100x100 thumbnail in a 500x800 view gives crop
        // max(0.1, 0.2) = 0.2 and fit min(0.5, 1.6) = 0.5.
        float crop = Math.max(originalWidth / dw, originalHeight / dh);
        // The thumbnail position is in screen pixels, so subtracting this view's screen position
        // gives canvas coordinates.
        getLocationOnScreen(screen);
        float scale = lerp(crop, fit);
        // At progress 0.5 in that example, scale is 0.35 and the clip is 300 by 175 pixels.
        float width = lerp(originalWidth, dw * fit);
        float height = lerp(originalHeight, dh * fit);
        float left = lerp(originalX - screen[0], (getWidth() - dw * fit) / 2);
        float top = lerp(originalY - screen[1], (getHeight() - dh * fit) / 2);
        canvas.save();
        // Clipping hides the parts of the scaled photo that fall outside the interpolated window.
        canvas.clipRect(left, top, left + width, top + height);
        // Centres the scaled photo in the clip. At scale 0.2 the photo is 200x100, so in a 100x100
        // clip it starts 50 pixels left of the clip.
        canvas.translate(left + (width - dw * scale) / 2, top + (height - dh * scale) / 2);
        canvas.scale(scale, scale);
        d.draw(canvas);
        canvas.restore();
    }

    private float lerp(float start, float end) {
        // Linear interpolation: start at progress 0, end at progress 1.
        return start + (end - start) * progress;
    }
}

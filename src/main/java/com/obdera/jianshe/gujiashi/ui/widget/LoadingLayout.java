/*
 * Builds a loading indicator in code: a spinning circle image centred horizontally above a text
 * box with a default text. show and hide start or stop the spin and toggle visibility. The image
 * is tied to the text box through id 999, which addLoadText assigns and initContext's ABOVE rule
 * refers to. onInit must run before setLoadText, show or hide, because it creates the views they
 * use.
 */
package com.obdera.jianshe.gujiashi.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.utils.AppUtil;
import com.obdera.jianshe.gujiashi.R;
import com.obdera.startup.ui.BaseRelativeLayout;

/* 项目加载提示layout */
public class LoadingLayout extends BaseRelativeLayout {

    private ImageView loadingImage;
    private Animation rotateAnim;
    private TextView  loadText;

    public LoadingLayout(Context context, AttributeSet attrs) {

       super(context, attrs);
    }

    public LoadingLayout(Context context) {
        super(context);
    }

    /**
     * 初始化加载图标和文字
     * @param context
     */
    @Override
    protected void onInit(Context context) {
        initContext(context);
        addLoadText(context);
    }

    /**
     * 初始化加载页面图标
     * @param context
     */
    private void initContext(Context context) {

        LayoutParams page_img_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 999 is the id given to the text box in addLoadText. The rule is resolved by id at layout
        // time, so it works even though that view is added after this one.
        page_img_params.addRule(ABOVE, 999);
        page_img_params.addRule(CENTER_HORIZONTAL);


        loadingImage = new ImageView(context);
        loadingImage.setBackgroundResource(R.drawable.refresh_circle);
        loadingImage.setLayoutParams(page_img_params);
        rotateAnim = AnimationUtils.loadAnimation(context,R.anim.rotate_loading_circle);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant, so repeated turns join without
        // easing at each cycle.
        rotateAnim.setInterpolator(lin);
        loadingImage.setVisibility(VISIBLE);
        // The spin starts as soon as the layout is built, not only on show().
        loadingImage.startAnimation(rotateAnim);
        addView(loadingImage);
    }

    public void setLoadText(CharSequence text) {
        loadText.setText(text);
    }

    public void setLoadText(int textId) {
        loadText.setText(AppUtil.getString(textId));
    }

    private void addLoadText(Context context) {

        RelativeLayout textlayout = new RelativeLayout(context);
        // Must match the id used by the ABOVE rule in initContext.
        textlayout.setId(999);

        LayoutParams text_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        text_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        text_params.topMargin = dpToPx(15);

        textlayout.setLayoutParams(text_params);

        RelativeLayout.LayoutParams img_params = new RelativeLayout.LayoutParams(dpToPx(30), dpToPx(30));
        img_params.addRule(RelativeLayout.CENTER_VERTICAL);

        loadText = new TextView(context);
        LayoutParams text_p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        text_p.addRule(RelativeLayout.CENTER_IN_PARENT);
        text_p.leftMargin = dpToPx(15);
        loadText.setLayoutParams(text_p);
        loadText.setTextColor(Color.parseColor("#999999"));
        loadText.setText("加载中...");

        textlayout.addView(loadText);

        addView(textlayout);
    }

    /**
     * 显示加载页面
     */
    public void show() {
        // Restarts the animation that hide() cleared; changing visibility alone would leave the
        // circle still.
        loadingImage.startAnimation(rotateAnim);
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏加载页面
     */
    public void hide() {
        // Clearing the animation stops the rotation while the layout is GONE.
        loadingImage.clearAnimation();
        setVisibility(GONE);
    }
}

/*
 * Supplies the error page for the base error view: a white layout with a grey message above a
 * centred retry button. initView builds both children into fields, and every setter after it
 * writes to those fields, so initView must run first. The message stays above the button through
 * id 1189, which the button carries. showNoDataView and showNetErrorView only swap the message
 * text, and onErr passes showing and hiding to the base class.
 */
package com.obdera.jianshe.gujiashi.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.framework.utils.AppUtil;

public class NetErrorView extends BaseErrorView {
    private TextView  errText;
    private Button retryButton;

    public NetErrorView(Context context) {
        super(context);
    }

    /**
     * 创建错误页面方法
     */

    @Override
    public View initView() {

        RelativeLayout errLayout = new RelativeLayout(_context);
        errLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // A clickable page consumes touches, so they do not reach views beneath it.
        errLayout.setClickable(true);
        errLayout.setGravity(Gravity.CENTER);

        initErrText();
        errLayout.addView(errText);

        initRetryButton();
        errLayout.addView(retryButton);

        return errLayout;
    }

    private void initErrText() {

        errText = new TextView(_context);
        errText.setText("获取数据失败");
        errText.setTextColor(Color.parseColor("#999999"));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 1189 is the retry button's id, set in initRetryButton; this rule keeps the text directly
        // above it.
        params.addRule(RelativeLayout.ABOVE, 1189);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        errText.setCompoundDrawablePadding(dpToPx(15));
        errText.setLayoutParams(params);
        errText.setGravity(Gravity.CENTER);

    }

    /**
     * 重试按钮初始化
     */
    private void initRetryButton() {

        // The button is 160 by 40 dp and sits in the exact centre of the page; the message stacks
        // above it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtil.dip2px(160), AppUtil.dip2px(40));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.topMargin = dpToPx(15);

        retryButton = new Button(_context);
        retryButton.setText("点击重试");
        retryButton.setLayoutParams(params);
        retryButton.setId(1189);
        retryButton.setTextColor(Color.parseColor("#249ff6"));
    }
    /**
     * 设置错误提示
     *
     * @param text 错误提示
     */
    @Override
    public void setErrText(CharSequence text) {
        errText.setText(text);
    }

    /**
     * 设置重试内容
     *
     * @param text 重试内容
     */
    @Override
    public void setRetryText(CharSequence text) {
        retryButton.setText(text);
    }

    /**
     * 设置错误提示
     *
     * @param textId 错误提示id
     */
    @Override
    public void setErrText(int textId) {
        errText.setText(AppUtil.getString(textId));
    }

    /**
     * 设置重试内容
     *
     * @param textId 重试内容id
     */
    @Override
    public void setRetryText(int textId) {
        retryButton.setText(AppUtil.getString(textId));
    }

    /**
     * 绑定点击重试按钮
     */
    @Override
    public void onRetry(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }


    /**
     * 设置重试图片
     */

    @Override
    public void setRetryImage(int retryImageId) {
        retryButton.setBackgroundResource(retryImageId);
    }

    /**
     * 设置错误提示字体颜色
     */
    @Override
    public void setErrTextcolor(int color) {
        errText.setTextColor(color);
    }

    /**
     * 设置重试字体颜色
     */
    @Override
    public void setRetryTextcolor(int color) {
        retryButton.setTextColor(color);
    }

    /**
     * 设置提示语字体大小
     */
    @Override
    public void setErrTextSize(float textSize) {
        // setTextSize takes sp, so scaling by density over scaledDensity cancels the user's font
        // scale. With density 2 and scaledDensity 2.4, a size of 12 becomes 10sp, which renders as
        // 24px, the same as 12dp.
        errText.setTextSize( ( AppUtil.density*textSize) / AppUtil.scaledDensity);
    }

    /**
     * 设置重试提示语字体大小
     */
    @Override
    public void setRetryTextSize(float textSize) {
        // Same dp-style conversion as setErrTextSize.
        retryButton.setTextSize(( AppUtil.density*textSize) / AppUtil.scaledDensity);
    }

    /**
     * 自定义无数据提示页面
     */
    @Override
    public void showNoDataView() {
        errText.setText("获取数据失败");
    }

    /**
     * 自定义网络异常展示页面
     */
    @Override
    public void showNetErrorView() {
        errText.setText("网络不给力，稍后再试试吧～");
    }

    @Override
    public void onErr(boolean show) {
        if (show) {
            showView();
        } else {
            hideView();
        }
    }
    /**
     * 显示重试按钮
     */
    @Override
    public void showRetryBtn(boolean showRetryBtn) {
        // INVISIBLE rather than GONE keeps the button's space, so the message above it does not
        // move.
        if (showRetryBtn)
            retryButton.setVisibility(View.VISIBLE);
        else retryButton.setVisibility(View.INVISIBLE);
    }

    private int dpToPx(int dp) {
        // Truncates toward zero: 15dp at density 1.5 gives 22px, not 23.
        return (int) (dp * AppUtil.density);
    }
}

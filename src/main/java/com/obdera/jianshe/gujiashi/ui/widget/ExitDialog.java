/*
 * Builds an exit confirmation dialog: a fixed message, a thin rule and a row with a cancel and an
 * exit button. onCreate creates the inner layout, hands three quarters of the display width and
 * centre gravity to applyWindowLayout, and makes cancel dismiss the dialog. What exit does is left
 * to the caller. The layout exists only after onCreate has run, so getContentView and
 * setExitClickListener must be called after the dialog is shown or created; before that they see a
 * null layout.
 */
package com.obdera.jianshe.gujiashi.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.dialog.LoadingDialog;
import com.obdera.jianshe.gujiashi.R;
import com.obdera.startup.ui.BaseLinearLayout;

public class ExitDialog extends LoadingDialog{

    private ExitDialogLayout contentView;

    public ExitDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = new ExitDialogLayout(getContext());
        setContentView(contentView);
        // Display width in pixels. For example, 1080 gives 810 below. Multiplying before dividing
        // keeps the integer result exact here.
        int width=getWindow().getWindowManager().getDefaultDisplay().getWidth();

        applyWindowLayout(width*3/4, Gravity.CENTER);

        contentView.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only closes the dialog; no callback hears about it.
                dismiss();

            }
        });
    }

    public ExitDialogLayout getContentView() {
        return contentView;
    }

    /**
     * Replaces any earlier listener on the exit button. Nothing here dismisses the dialog on exit,
     * so the listener must do that itself if needed.
     */
    public void setExitClickListener(View.OnClickListener listener) {
       contentView.exitView.setOnClickListener(listener);
    }

    public class  ExitDialogLayout extends BaseLinearLayout {
        public TextView messageView;
        public TextView cancelView;
        public TextView exitView;

        public ExitDialogLayout(Context context) {
            super(context);
        }

        @Override
        protected void onInit(Context context) {
            super.onInit(context);

            setOrientation(VERTICAL);
            setBackgroundResource(R.drawable.exit_dialog_bg);

            initMessage(context);
            initDivider(context);

            initContext(context);

        }

        private void initMessage(Context context) {
            messageView = new TextView(context);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextColor(Color.BLACK);
            messageView.setText("您的下载课程和学习记录必须在登录状态下使用,是否继续退出?");
            messageView.setPadding(0,dpToPx(15),0,dpToPx(15));

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            params.leftMargin   = dpToPx(25);
            params.rightMargin  = dpToPx(25);
            messageView.setLayoutParams(params);

            addView(messageView);

        }

        private void initDivider(Context context) {

            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#C8C8C8"));

            // The height of 1 is raw pixels, not dp, so the rule is one physical pixel thick at
            // every density.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

            divider.setLayoutParams(params);

            addView(divider);
        }

        protected  void  initContext(Context context) {

            LinearLayout containLayout = new LinearLayout(context);
            containLayout.setOrientation(HORIZONTAL);

            cancelView = new TextView(context);
            cancelView.setGravity(Gravity.CENTER);
            cancelView.setTextColor(Color.parseColor("#238CFF"));
            cancelView.setText("取消");
            cancelView.setPadding(0, dpToPx(12), 0, dpToPx(12));


            // Both buttons are MATCH_PARENT with weight 1, so LinearLayout shares the leftover
            // (negative) space equally between them. Each ends up about half the row beside the
            // 1px divider: an 810px row gives each roughly 404px.
            LinearLayout.LayoutParams cancel_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            cancelView.setLayoutParams(cancel_params);

            exitView = new TextView(context);
            exitView.setGravity(Gravity.CENTER);
            exitView.setTextColor(Color.parseColor("#238CFF"));
            exitView.setText("退出");
            exitView.setPadding(0,  dpToPx(12), 0, dpToPx(12));


            LinearLayout.LayoutParams exit_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            exitView.setLayoutParams(exit_params);

            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#DEDEDE"));

            // The 1px-wide divider is 50dp tall, so the wrap-content row is at least that tall.
            LinearLayout.LayoutParams divider_params = new LayoutParams(1, dpToPx(50));

            divider.setLayoutParams(divider_params);



            // Left to right: cancel, divider, exit.
            containLayout.addView(cancelView);
            containLayout.addView(divider);
            containLayout.addView(exitView);

            addView(containLayout);

        }
    }
}

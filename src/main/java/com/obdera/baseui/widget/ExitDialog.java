/*
 * Two-button confirmation dialog built on LoadingDialog. onCreate inflates exitdialog_view into an
 * ExitView holder, makes it the content, and sizes the window. The left button dismisses by
 * default. The public setters write into the holder's views, and exitView only exists after
 * onCreate, so they must be called after the dialog has been created.
 */
package com.obdera.baseui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.R;
import com.obdera.framework.dialog.LoadingDialog;

public class ExitDialog extends LoadingDialog {

    private ExitView exitView;

    public ExitDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitView = new ExitView(getContext());
        setContentView(exitView.getRootView());
        // The window takes three quarters of the display width. For example, 1080 px gives 810 px,
        // centered.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        applyWindowLayout(width * 3 / 4, Gravity.CENTER);
        // leftListener replaces this default dismiss, since a view keeps only one click listener.
        exitView.left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ExitView getExitView() {
        return exitView;
    }

    public void leftListener(View.OnClickListener listener) {
        exitView.left.setOnClickListener(listener);
    }

    public void rightListener(View.OnClickListener listener) {
        exitView.right.setOnClickListener(listener);
    }

    /**
     * setTitle changes only the text. This call is what makes the title visible.
     */
    public void showTitle() {
        exitView.title.setVisibility(View.VISIBLE);
    }

    public void setMessege(String text) {
        exitView.message.setText(text);
    }

    public void setTitle(String text) {
        exitView.title.setText(text);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @SuppressLint("InflateParams")
    public class ExitView {
        private LayoutInflater inflater;
        private View rootView;

        public TextView title;
        public TextView message;
        public TextView left;
        public TextView right;
        public View line;

        public ExitView(Context context) {
            inflater = LayoutInflater.from(context);
            initViews();
        }

        // 初始化widget
        protected void initViews() {
            // With a null parent, the layout_ attributes on the layout's root are not applied. The
            // window size set in onCreate decides the dialog's width instead.
            rootView = inflater.inflate(R.layout.exitdialog_view, null);
            title = (TextView) rootView.findViewById(R.id.dialog_title);
            message = (TextView) rootView.findViewById(R.id.dialog_msg);
            left = (TextView) rootView.findViewById(R.id.dilog_left);
            right = (TextView) rootView.findViewById(R.id.dilog_right);
            line = rootView.findViewById(R.id.dialog_lin);
        }

        public View getRootView() {
            return rootView;
        }
    }
}

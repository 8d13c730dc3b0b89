/*
 * Builds a loading dialog in code. The row holds a default spinner followed by the given text,
 * inside a Dialog styled by LoadingDialogStyle; the caller shows and dismisses it.
 */
package com.obdera.baseplayer;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框
 */
public class MyDialog {

    /** A spinner with the text beside it. */
    public static Dialog createLoadingDialog(Context context, String text) {
        LinearLayout layout = new LinearLayout(context);
        // Keeps the spinner and the text lined up on one vertical centre, since a LinearLayout
        // lays its children out horizontally by default.
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(text);
        layout.addView(message);
        Dialog dialog = new Dialog(context, R.style.LoadingDialogStyle);
        dialog.setContentView(layout);
        return dialog;
    }
}

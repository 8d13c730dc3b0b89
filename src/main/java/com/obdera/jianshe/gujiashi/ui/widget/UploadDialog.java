/*
 * Progress dialog with a spinner and a message line, filled from dialog_upload_layout. It spans
 * the screen width and is centred, and both back press and an outside touch cancel it.
 */
package com.obdera.jianshe.gujiashi.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.jianshe.gujiashi.R;

public class UploadDialog extends Dialog {

    private  ProgressBar progressBar;
    private TextView messageView;


	public UploadDialog(Context context) {
		super(context, R.style.IProgress_Dialog);
		setContentView(R.layout.dialog_upload_layout);

		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
        messageView = (TextView) this.findViewById(R.id.context);


	}

    public void setMessage(String message){
        // A null or empty message hides the message line. A later non-empty message sets the text,
        // but nothing here makes the line visible again.
        if(!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }else{
            messageView.setText(message);
            messageView.setVisibility(View.GONE);
        }

    }

}

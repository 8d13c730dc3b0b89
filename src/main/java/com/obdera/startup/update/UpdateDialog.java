/*
 * Shows update details in a dialog three quarters of the screen width, centred, built from the
 * update_layout layout. The content view is created in onCreate, which runs on the first show.
 * getView and hideCloseButton therefore need show to have been called. Updater then fills in the
 * exposed text and button fields directly.
 */
package com.obdera.startup.update;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.startup.R;
import com.obdera.framework.dialog.LoadingDialog;
import com.obdera.startup.ui.BaseLinearLayout;

public class UpdateDialog extends LoadingDialog{

    private UpdateDialogView view ;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = new UpdateDialogView(getContext());

        setContentView(view);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The display width is multiplied by 3 and then divided by 4 in integer arithmetic, so
        // 1080 pixels gives 810.
        int windowWidth = display.getWidth() * 3 / 4;
        applyWindowLayout(windowWidth, Gravity.CENTER);
    }

    /**
     * This maps to setCancelable, so false stops the Back key from cancelling the dialog.
     */
    public void setDismissable(boolean dismissable){
        setCancelable(dismissable);
    }

    public void hideCloseButton(){
        view.closeButton.setVisibility(View.GONE);
    }

    public UpdateDialogView getView(){
        return view;
    }

    public class UpdateDialogView extends BaseLinearLayout{
        public TextView messageText;
        public ImageView closeButton;
        public TextView updateButton;
        public TextView versionText;

        public UpdateDialogView(Context context) {
            super(context);
        }

        @Override
        protected void onInit(Context context) {
            super.onInit(context);
            // The layout is inflated without a parent and then added as the only child of this
            // layout.
            View view = View.inflate(context, R.layout.update_layout, null);
            messageText = (TextView)view.findViewById(R.id.update_message);
            closeButton = (ImageView)view.findViewById(R.id.update_close);
            updateButton = (TextView) view.findViewById(R.id.update_btn);
            versionText = (TextView) view.findViewById(R.id.update_version);
            addView(view);
        }
    }
}

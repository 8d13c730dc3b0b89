/*
 * Keeps at most one progress dialog for the whole app in a static field. showProgress cancels any
 * current dialog and shows a new UploadDialog with the message; hideProgress dismisses it and
 * clears the field. Errors thrown while showing or dismissing are printed and swallowed.
 */
package com.obdera.jianshe.gujiashi.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ProgressDialogHelper {
    private static UploadDialog progressDialog;

    public static void showProgress(Context context, String message) {
        // The context must be an Activity, because the cast fails otherwise; a finishing Activity
        // gets no dialog.
        if (context == null || ((Activity) context).isFinishing()) return;
        if (progressDialog != null) {
            try {
                progressDialog.cancel();
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        progressDialog = new UploadDialog(context);
        progressDialog.setMessage(message);
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideProgress(Context context) {
        if ((context == null) || (progressDialog == null)) return;

        try {
            Log.i("TAG", "onError hideProgressDialog destroyLoading = ");
            progressDialog.dismiss();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        progressDialog = null;
    }
}

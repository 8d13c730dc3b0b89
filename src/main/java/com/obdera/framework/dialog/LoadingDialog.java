/*
 * A dialog styled from a fixed style resource that lets subclasses size and place its window and
 * dim the content behind it.
 */
package com.obdera.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.obdera.framework.ResourceIds;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, ResourceIds.StyleIds.LoadingDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Keeps the window fully opaque, dims what lies behind to half, and lets a touch outside the
	 * dialog cancel it.
	 */
	protected void applyWindowLayout(int width, int gravity) {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.gravity = gravity;
		params.alpha = 1.0f;
		params.dimAmount = 0.5f;
		window.setAttributes(params);
		setCanceledOnTouchOutside(true);
	}

}

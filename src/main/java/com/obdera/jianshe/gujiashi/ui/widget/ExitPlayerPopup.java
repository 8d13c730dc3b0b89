/*
 * Inflates a full-screen popup with an exit button and a cancel button. Both buttons report to the
 * one listener the caller passes, so that listener must tell them apart by view id (bt_exit or
 * bt_cancel). The popup fills its parent with a translucent black background of alpha 0x44, which
 * dims what lies behind it, and uses the AnimBottom animation style.
 */
package com.obdera.jianshe.gujiashi.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obdera.jianshe.gujiashi.R;

/**
 * 退出播放窗口
 *
 */
public class ExitPlayerPopup extends PopupWindow {

	private View contentView;
	private Button exitButton;
	private Button cancelButton;

	public ExitPlayerPopup(Context context, View.OnClickListener clickListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_exit_player, null);

		exitButton = (Button) contentView.findViewById(R.id.bt_exit);
		cancelButton = (Button) contentView.findViewById(R.id.bt_cancel);

		exitButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0x44000000));
	}

}

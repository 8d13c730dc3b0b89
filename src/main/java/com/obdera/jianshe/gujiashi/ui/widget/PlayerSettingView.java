/*
 * Wraps the player settings layout in a RelativeLayout with one checkbox bound to the shared
 * PlaySettings play-video-domain flag. The box starts from the flag's current value, and each
 * toggle writes the new value back. Clicks on the view itself go to an optional
 * OnSettingClickListener.
 */
package com.obdera.jianshe.gujiashi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.obdera.classroom.player.PlaySettings;
import com.obdera.jianshe.gujiashi.R;

public class PlayerSettingView extends RelativeLayout {
	private CheckBox useProxyCheck;
	private OnSettingClickListener clickCallback;

	public void setClickCallback(
			OnSettingClickListener clickCallback) {
		this.clickCallback = clickCallback;
	}

	public PlayerSettingView(Context context) {
		super(context);
		initView(context);
	}

	public PlayerSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlayerSettingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// With a null context nothing is inflated, so the checkbox stays null and the view stays
		// empty.
		if (context != null) {
			View contentView = View.inflate(context,R.layout.player_setting_layout, null);
			useProxyCheck = (CheckBox) contentView.findViewById(R.id.use_proxy_player);
			if (PlaySettings.getInstance().isPlayVideoDomain()) {
				useProxyCheck.setChecked(true);
			} else {
				useProxyCheck.setChecked(false);
			}
			useProxyCheck
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Writes straight to the shared singleton, so every reader of
							// PlaySettings sees the new value.
							PlaySettings.getInstance()
									.setPlayVideoDomain(isChecked);
							Log.i("PlayController",
									"settingView onCheckedChanged byDomain = "
											+ PlaySettings.getInstance()
													.isPlayVideoDomain());
						}
					});
			addView(contentView);
			this.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no callback set the click is ignored; setClickCallback can be called at
					// any time.
					if(clickCallback!=null){
						clickCallback.onSettingClick();
					}
				}
			});
		}
	}

	public interface OnSettingClickListener {
		void onSettingClick();
	}
}

/*
 * Abstract base activity for a media player screen. onCreate sets up the window and content, then
 * calls the subclass hooks getBundle, findViews, initViews and setListeners in that order, and
 * registers headset, call-state, network and shake listeners whose events reach abstract hooks.
 * Touches on the SurfaceView are read as taps, where a 500 ms delay tells a single tap (toggle the
 * control bar) from a double tap (toggle play state), or as drags: horizontal drags seek, and
 * vertical drags set brightness on the left half and volume on the right half. mHandler runs the
 * delayed UI work: auto-hiding the toolbar after TOOLBAR_DELAYED_TIME, hiding the lock button and
 * showing the bottom seek bar. A wake lock is held between onResume and onPause, and onDestroy
 * unregisters the receivers, restores automatic brightness if it was on at creation, and releases
 * the player.
 */
package com.obdera.baseplayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.baseplayer.listener.ConnectNetReceiver;
import com.obdera.baseplayer.listener.HeadPhonePlugReceiver;
import com.obdera.baseplayer.listener.INetStateListener;
import com.obdera.baseplayer.listener.IPlugListener;
import com.obdera.baseplayer.listener.PhoneCallListener;
import com.obdera.baseplayer.listener.ShakeListener;
import com.obdera.baseplayer.utils.Animation;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 播放器界面基础类
 * 复用base中的activity
 */
public abstract class BasePlayerFragmentActivity extends BaseFragmentActivity
		implements SurfaceHolder.Callback {

	/**
	 * Set to this activity in onCreate; used for system services, the window manager, the shake
	 * listener and the loading dialog.
	 */
	protected Activity mContext;
	/**
	 * 播放器是否有网络
	 */
	protected boolean mHasNet = true;



	private String TAG = "BasePlayerActivity";
	/**
	 * 播放器是否显示控制栏
	 */
	protected boolean mIsShowingTool = true;
	/**
	 * 播放器是否在拖动进度
	 */
	protected boolean mIsSeeking = false;
	/**
	 * 是否是上下手势调节音量或亮度的状态
	 */
	protected boolean mIsVolume = false;


	/**
	 * 设置播放控制栏动画
	 */
	protected Animation animation;
	/**
	 * 播放器view
	 */
	protected BasePlayer player;
	/**
	 * 播放控制工具栏
	 */
	protected ViewGroup topLayout, rightLayout, bottomLayout, paperView;
	/**
	 * 播放进度条
	 */
	protected SeekBar trackSeekbar;
	/**
	 * 底部拖动条
	 */
	protected SeekBar bottomSeekbar;
	/**
	 * 标题
	 */
	protected TextView titleTextView;
	/**
	 * 播放按钮
	 */
	protected View playButton;
	/**
	 * 下一个按钮
	 */
	protected View nextButton;
	/**
	 * 上一个按钮
	 */
	protected View previousButton;
	/**
	 * 屏幕锁按钮
	 */
	protected ImageView imageLock;
	/**
	 * 屏幕锁是否是显示的
	 */
	protected boolean lockIsShow = false;
	/**
	 * 是否是竖屏
	 */
	protected boolean isPortrait = false;
	/**
	 * 播放器控制栏总开关
	 */
	protected View showToolButton;
	/**
	 * 返回按钮
	 */
	protected View backButton;
	/**
	 * 网络监听接受者
	 */
	protected ConnectNetReceiver mConnectNetReceiver;
	/**
	 * 电话监听
	 */
	protected TelephonyManager telManager;
	/**
	 * 视屏显示区域
	 */
	protected SurfaceView surfaceView;
	/**
	 * surface容器
	 */
	protected SurfaceHolder surfaceHolder;
	/**
	 * 进度显示
	 */
	protected TextView progressTextView;
	/**
	 * 变速按钮
	 */
	protected View speedButton;
	/**
	 * 电话监听
	 */
	private PhoneCallListener phoneCall;
	/**
	 * 加载等待窗口
	 */
	protected Dialog progressDialog;
	/**
	 * 耳机监听器广播接受者
	 */
	protected HeadPhonePlugReceiver mPhoneReceiver;
	/**
	 * 配置属性
	 */
	protected Properties property;
	/**
	 * 选择速率
	 */
	protected int speed = 1;
	/**
	 * 是否锁屏
	 */
	protected boolean isLock = false;
	/**
	 * 保持屏幕唤醒
	 */
	protected PowerManager.WakeLock wakeLock;
	/**
	 * 键盘锁
	 */
	protected KeyguardManager.KeyguardLock keyManager;
	/**
	 * 声音控制
	 */
	protected AudioManager mAudioManager;
	/**
	 * 最大音量
	 */
	protected int mMaxVolume, mVolume = -1;
	/**
	 * 当前亮度
	 */
	protected float mBrightness = -1f;
	/**
	 * 是否是自动亮度状态
	 */
	protected boolean isAutoBright = false;
	/**
	 * 记录手指当前位置
	 */
	protected float x = 0.0f, y = 0.0f;
	/**
	 * 设置音量能否更改
	 */
	protected boolean enableSetVolume = true;
	/**
	 * 设置亮度能否更改
	 */
	protected boolean enableSetBright = true;
	/**
	 * 设置进度条能否更改
	 */
	protected boolean enableSetSeek = true;
	/**
	 * 是否是视频播放
	 */
	protected boolean misVideoView = true;
	/**
	 * 是否支持耳机控制
	 */
	protected boolean misSupportPlugin = true;

	/**
	 * showControlBar and hideControlBar do nothing while this is null; onDestroy stops, releases
	 * and clears it.
	 */
	public void setPlayer(BasePlayer player) {
		this.player = player;
	}

	public boolean ismHasNet() {
		return mHasNet;
	}

	public boolean ismIsShowingTool() {
		return mIsShowingTool;
	}

	public boolean ismIsSeeking() {
		return mIsSeeking;
	}

	public boolean ismIsVolume() {
		return mIsVolume;
	}

	public boolean isMisSupportPlugin() {
		return misSupportPlugin;
	}

	public void setMisSupportPlugin(boolean misSupportPlugin) {
		this.misSupportPlugin = misSupportPlugin;
	}

	/**
	 * While true, onTouch ignores all gestures and only brings back the lock button.
	 */
	public boolean isLock() {
		return isLock;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	/**
	 * 关闭网路状态监听
	 */
	private void unregisterNetStateReceiver() {
		// Called only from onDestroy, which pairs with the registration done in onCreate.
		unregisterReceiver(mConnectNetReceiver);
	}

	/**
	 * 关闭耳机监听广播
	 */
	private void unregisterPhoneReceiver() {
		// The listener is detached after unregistering, so the receiver no longer points back into
		// this activity.
		unregisterReceiver(mPhoneReceiver);
		mPhoneReceiver.setPlugListenr(null);
	}

	/**
	 * 耳机监听广播
	 */
	protected void registerPhoneReceiver() {
		// A new receiver is created on each call, and its listener is attached after registration.
		mPhoneReceiver = new HeadPhonePlugReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.HEADSET_PLUG");
		registerReceiver(mPhoneReceiver, filter);
		mPhoneReceiver.setPlugListenr(plugInListener);
		// 来电或通话时暂停，挂断后继续
		telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The call listener gets the same plugInListener as the headset receiver, so call-state
		// events can reach the subclass only through plugInPhone and plugOutPhone.
		phoneCall = new PhoneCallListener();
		phoneCall.setPlugListenr(plugInListener);
		telManager.listen(phoneCall, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * 网络变化的广播
	 */
	protected void registerNetStateReceiver() {
		// Network changes are forwarded through netStateListener to netConnected and
		// netDisconnected.
		mConnectNetReceiver = new ConnectNetReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(mConnectNetReceiver, filter);
		mConnectNetReceiver.setNetStateListener(netStateListener);
	}

	/**
	 * Forwards each receiver callback unchanged to the matching abstract hook.
	 */
	private INetStateListener netStateListener = new INetStateListener() {

		@Override
		public void connected() {
			netConnected();

		}

		@Override
		public void disconnected() {
			netDisconnected();
		}

	};
	/**
	 * Shared by the headset receiver and the call-state listener.
	 */
	private IPlugListener plugInListener = new IPlugListener() {

		@Override
		public void plugIn() {
			plugInPhone();

		}

		@Override
		public void plugOut() {
			plugOutPhone();

		}
	};

	/**
	 * 摇一摇监听
	 */
	ShakeListener shakeListener;

	/**
	 * Called once from onCreate; onDestroy stops the listener.
	 */
	public void addShakeListener() {
		shakeListener = ShakeListener.newInstance(mContext);
		shakeListener.setOnShakeListener(onShakeListener);
		shakeListener.start();
	}

	ShakeListener.OnShakeListener onShakeListener = new ShakeListener.OnShakeListener() {

		@Override
		public void onShakeRight() {
			// Forces reverse landscape only when it is not already the requested orientation, so
			// repeated shakes don't request it again.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				File file = new File("");

				try {
					file.getCanonicalPath();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		public void onShakeLeft() {
			// A left shake does the same for normal landscape.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

		}


	};

	/**
	 * The order matters: the content must be set before findViews, and setListeners null-checks
	 * the views that findViews filled in.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(TAG, "onCreate");
		mContext = BasePlayerFragmentActivity.this;
		setContentView();
		// 防止屏幕关闭
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A failure here is only logged, for example a ClassCastException when the application is
		// not a BaseApplication, so creation goes on.
		try {
			BaseApplication app = (BaseApplication) getApplication();
			app.getActivityManager().addActivity(this);
		} catch (Exception e) {
			Logger.error(TAG, e.toString());
		}

		// Loaded before getBundle, so subclass hooks can read the configuration.
		property = AppConfig.getInstance().getProperties();
		getBundle();
		findViews();
		initViews();
		setListeners();
		// 耳机状态广播
		registerPhoneReceiver();
		// 网络改变的广播
		registerNetStateReceiver();
		addShakeListener();

		// 改变屏幕亮度设置
		resolver = mContext.getContentResolver();
		// Records whether automatic brightness was on at start, so onDestroy can switch it back on
		// after onBrightSlide has set manual mode.
		isAutoBright = isAutoBrightness(resolver);
	}

	/**
	 * Each listener is attached only if its view exists, so a subclass may leave any of these
	 * views null.
	 */
	@Override
	protected void setListeners() {
		// 播放
		if (playButton != null) {
			playButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					playButtonClick();
				}
			});
		}
		// 上一个
		if (previousButton != null) {
			previousButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					previousButtonClick();
				}
			});
		}
		// 下一个
		if (nextButton != null) {
			nextButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					nextButtonClick();
				}
			});
		}
		// 播放进度
		if (trackSeekbar != null) {
			trackSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					StopTrackingTouch(seekBar);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					StartTrackingTouch(seekBar);
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					ProgressChanged(seekBar, progress, fromUser);
				}
			});
		}
		// 返回
		if (backButton != null) {
			backButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					backButtonClick();
				}
			});
		}
		// 速率调整
		if (speedButton != null) {
			speedButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					speedButtonClick();
				}
			});
		}
		// 设置播放器控制栏
		if (surfaceView != null) {
			// 注冊点击事件，切換屏幕
			surfaceHolder = surfaceView.getHolder();
			// The SurfaceView takes all gestures, and the holder callback sends surface events to
			// the onsurface* hooks.
			surfaceView.setOnTouchListener(onTouchListener);
			surfaceHolder.addCallback(this);
		}

		// 当满足条件的时候，生成动画系统
		if (topLayout != null || bottomLayout != null || rightLayout != null) {
			// Built whenever any toolbar layout exists, replacing any instance given through
			// setAnimation; it reads isPortrait as it is at this moment.
			animation = new Animation();
			animation.setScreenState(isPortrait);
			animation.registerListener(topLayout, bottomLayout, rightLayout);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.info(TAG, newConfig.toString());


	}

	/**
	 * 触屏方式
	 */
	public static enum TouchType {
		/**
		 * Records which drag gesture a touch turned into; onTouch passes it to TouchMoveOff on
		 * ACTION_UP.
		 */
		None(0), VolumeTouch(1), BrightTouch(2), SpeedTouch(3);
		// 定义私有变量
		private int values;

		private TouchType(int values) {
			this.values = values;
		}

		public int getValues() {
			return values;
		}
	}

	/**
	 * 触屏状态
	 */
	private TouchType touchType;
	/**
	 * 触屏监听
	 */
	public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		/**
		 * 记录最后一次触屏时间
		 */
		private long lastTouchTime = 0;
		/**
		 * 记录触屏次数
		 */
		private AtomicInteger touchCount = new AtomicInteger(0);
		/**
		 * 延时处理点击的任务
		 */
		private Runnable mRun = null;

		// Cancels the pending tap runnable, so only the runnable of the newest tap can run.
		public void removeCallback() {
			if (mRun != null && mHandler != null) {
				mHandler.removeCallbacks(mRun);
				mRun = null;
			}
		}

		// Always returns true, so the view consumes every touch event.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			WindowManager windowManager = mContext.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			final int screenWidth = display.getWidth();
			final int screenHeight = display.getHeight();
			if (!isLock) {
				switch (event.getAction()) {
				// The down point is the reference for every delta in the gesture, and each new
				// gesture starts as None.
				case MotionEvent.ACTION_DOWN:
					x = event.getX();
					y = event.getY();
					touchType = TouchType.None;
					break;
				case MotionEvent.ACTION_UP:
					// A release within 5 px of the down point on both axes counts as a tap. For
					// two taps 300 ms apart, the second tap raises the count to 2, cancels the
					// first runnable and posts a new one; 500 ms later togglePlayState runs. One
					// tap gives count 1 and toggles the control bar, and three quick taps give 3,
					// which also toggles the bar.
					if (Math.abs(x - event.getX()) < 5 && Math.abs(y - event.getY()) < 5) {
						final long now = System.currentTimeMillis();
						lastTouchTime = now;
						touchCount.incrementAndGet();
						removeCallback();
						mRun = new Runnable() {
							@Override
							public void run() {
								// A runnable whose tap has been followed by a newer one does
								// nothing; the runnable that does fire resets the count.
								if (now == lastTouchTime) {
									if (touchCount.get() == 2) {
										togglePlayState();
									} else {
										mIsSeeking = false;
										toggleControlBar();
									}
									touchCount.set(0);
								}
							}
						};
						mHandler.postDelayed(mRun, 500);
					}
					// Runs on every release, tap or drag. It clears the gesture flags and sets
					// mVolume to -1 so the next volume swipe reads the level again.
					TouchMoveOff(touchType);
					mIsSeeking = false;
					mIsVolume = false;
					mVolume = -1;
					break;
				case MotionEvent.ACTION_MOVE:
					// yslide is positive when the finger moves up, because screen y grows
					// downward.
					float xslide = event.getX() - x;
					float yslide = y - event.getY();
					float absxslide = Math.abs(xslide);
					float absyslide = Math.abs(yslide);
					// The dominant axis decides the gesture, and a move with equal deltas does
					// nothing. A horizontal drag seeks only if it started in the upper two-thirds,
					// passed 20 px and no vertical gesture is running. On a 1080-px-wide screen, a
					// 270-px drag right sends speedOn 0.25. mIsSeeking is set even when seeking is
					// disabled, which blocks vertical gestures.
					if (absxslide > absyslide) {
						if (Math.abs(y) < screenHeight * 2.0 / 3.0 && mIsVolume == false) {
							if (absxslide > 20) {
								mIsSeeking = true;
								if (enableSetSeek) {
									touchType = TouchType.SpeedTouch;
									speedOn(xslide / screenWidth);
								}
							}
						}
					} else if (absxslide < absyslide) {
						// Vertical drags work only when no seek is running. The start x picks
						// brightness (left half) or volume (right half), and the delta is passed
						// as a fraction of screen height.
						if (mIsSeeking == false) {
							if (absyslide > 20) {
								mIsVolume = true;
								if (x < screenWidth / 2) {
									if (enableSetBright) {
										touchType = TouchType.BrightTouch;
										onBrightSlide(yslide / screenHeight);
									}
								} else {
									if (enableSetVolume) {
										touchType = TouchType.VolumeTouch;
										onVolumeSlide(yslide / screenHeight);
									}
								}
							}
						}
					}
					break;
				default:
					break;
				}
			} else {
				// In landscape, a touch while locked shows the lock button and restarts its hide
				// timer, so it stays visible for TOOLBAR_DELAYED_TIME after the last touch.
				if (imageLock != null && !isPortrait) {
					imageLock.setVisibility(View.VISIBLE);
					mHandler.removeMessages(PLAYER_HIDE_LOCKBUTTON);
					mHandler.sendEmptyMessageDelayed(PLAYER_HIDE_LOCKBUTTON, TOOLBAR_DELAYED_TIME);
				}
			}

			return true;
		}
	};

	/**
	 * Message codes for mHandler; they share the 0x2000x range so the values stay distinct.
	 */
	public static final int PLAYER_HIDE_TOOLBAR = 0x20000;
	public static final int PALYER_UPDATE_BUTTON_PAUSE = 0x20001;
	public static final int PLAYER_TO_LOGIN = 0x20002;
	public static final int LOGIN_SUCCEED_TO_PLAYER = 0x20003;
	public static final int PLAYER_HIDE_LOCKBUTTON = 0x20004;
	/**
	 * Delay in milliseconds (10 s) for the toolbar and lock-button auto-hide messages.
	 */
	public static final int TOOLBAR_DELAYED_TIME = 10000;
	/**
	 * 延时显示底部拖动条
	 */
	public final static int PLAYER_SHOW_SEEKBAR = 0x20005;
	/**
	 * 播放控制界面消息处理
	 */
	protected Handler mHandler = new Handler() {
		// Runs on the thread whose looper the handler was created with. The lock button is hidden
		// only when lockIsShow does not pin it.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PLAYER_HIDE_TOOLBAR:
				hideControlBar();
				break;
			case PLAYER_HIDE_LOCKBUTTON:
				if (!lockIsShow) {
					if (imageLock != null) {
						imageLock.setVisibility(View.GONE);
					}
				}
				break;
			case PLAYER_SHOW_SEEKBAR:
				bottomSeekbar.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		Logger.info(TAG, "onStart");
	}

	/**
	 * The wake lock is held only between onResume and onPause, while the activity is in the
	 * foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 开启屏幕唤醒
		acquireWakeLock();
	}

	/**
	 * The dialog is also hidden here, so it is not left showing while the activity is in the
	 * background.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		hideProgressDialog();
		// 关闭屏幕唤醒
		releaseWakeLock();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Each SurfaceHolder callback is logged and then passed to the matching subclass hook.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Logger.info(TAG, "surfaceChanged..........");
		onsurfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.info(TAG, "surfaceCreated..........");
		onsurfaceCreated(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.info(TAG, "surfaceDestroyed..........");
		onsurfaceDestroyed(holder);
	}

	/**
	 * 防止屏幕休眠
	 */
	private void acquireWakeLock() {
		Logger.info("", "屏幕唤醒打开");
		if (wakeLock != null) {
			wakeLock.release();
		}
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
				getLocalClassName());
		wakeLock.acquire();
	}

	/**
	 * 释放屏幕唤醒
	 */
	private void releaseWakeLock() {
		Logger.info("", "屏幕唤醒关闭");
		// Setting the field to null makes a second call a no-op, which matters because onPause and
		// onDestroy both call this.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * Automatic brightness is switched back on whenever it was on at creation. The player is
	 * stopped before release, and removeCallbacksAndMessages(null) drops every pending message and
	 * tap runnable before the handler is cleared.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterPhoneReceiver();
		unregisterNetStateReceiver();
		releaseWakeLock();
		hideProgressDialog();
		if (isAutoBright) {
			BasePlayerFragmentActivity.startAutoBrightness(mContext);
		}
		if (phoneCall != null) {
			phoneCall.setPlugListenr(null);
			phoneCall = null;
		}
		if (shakeListener != null) {
			shakeListener.stop();
		}

		if (player != null) {
			player.stopLoad();
			player.release();
			player = null;
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		mHandler = null;
		player = null;
		telManager = null;
		keyManager = null;
		mPhoneReceiver = null;
	}

	/**
	 * 弹出加载等待窗口
	 * 
	 */
	protected void showProgressDialog(String message) {
		// The dialog is built once and reused, so message only takes effect on the first call.
		// Back finishes the activity even though the dialog can't be cancelled; it is shown only
		// if the activity isn't finishing and the dialog isn't already showing, and any exception
		// is only logged.
		Logger.debug(TAG, "showProgressDialog-----" + message);
		try {
			if (progressDialog == null) {
				progressDialog = MyDialog.createLoadingDialog(mContext, message);
				progressDialog.setCancelable(false);
				progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							mContext.finish();
						}
						return false;

					}
				});
			}
			if (mContext != null && !mContext.isFinishing() && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			Logger.error(TAG, e.toString());
		}
	}

	/**
	 * 隐藏加载等待窗口
	 */
	protected void hideProgressDialog() {
		// The dialog is kept after dismissal, so a later showProgressDialog reuses it.
		if (progressDialog != null) {

			progressDialog.dismiss();
			progressDialog.cancel();
		}
	}

	/**
	 * 切换工具栏的显示状态
	 */
	protected void toggleControlBar() {
		// mIsShowingTool holds the current state, and both branches check it again, so the toggle
		// stays consistent.
		if (mIsShowingTool) {
			hideControlBar();
		} else {
			showControlBar();
		}
	}

	/**
	 * 显示播放控制栏
	 * 
	 */
	protected void showControlBar() {
		// 播放器存在且控制栏未显示时才显示
		if (player != null && (!mIsShowingTool)) {
			// The bottom seek bar is hidden while the full bar is shown. The pending hide is
			// removed before a new one is posted, so only one auto-hide is queued and it fires 10
			// s after the latest show.
			mIsShowingTool = true;
			if (animation != null) {
				animation.show();
			}
			if (imageLock != null && !isPortrait) {
				imageLock.setVisibility(View.VISIBLE);
			}
			if (bottomSeekbar != null) {
				bottomSeekbar.setVisibility(View.GONE);
			}
			mHandler.removeMessages(PLAYER_HIDE_TOOLBAR);
			mHandler.sendEmptyMessageDelayed(PLAYER_HIDE_TOOLBAR, TOOLBAR_DELAYED_TIME);
		}
	}

	/**
	 * 隐藏控制栏
	 * 
	 */
	protected void hideControlBar() {
		// Nothing changes while the player reports it is seeking, so the bar stays up during a
		// drag. In landscape the bottom seek bar appears 500 ms after the bar hides, through
		// PLAYER_SHOW_SEEKBAR.
		if (player != null && mIsShowingTool && !player.isSeeking()) {
			mIsShowingTool = false;
			if (animation != null) {
				animation.hide();
			}
			if (!lockIsShow) {
				if (imageLock != null) {
					imageLock.setVisibility(View.GONE);
				}
			}
			if (bottomSeekbar != null && !isPortrait) {
				mHandler.removeMessages(PLAYER_SHOW_SEEKBAR);
				mHandler.sendEmptyMessageDelayed(PLAYER_SHOW_SEEKBAR, 500);
			}
		}
	}

	/**
	 * 改變播放状态
	 * 
	 */
	protected abstract void togglePlayState();

	/**
	 * 调整速度大小
	 * 
	 */
	protected abstract void speedOn(float delraX);

	/**
	 * 耳机状态为拔出
	 * 
	 */
	protected abstract void plugOutPhone();

	/**
	 * 耳机状态为插入
	 * 
	 */
	protected abstract void plugInPhone();

	/**
	 * 网络连接
	 * 
	 */
	protected abstract void netConnected();

	/**
	 * 网络断开
	 * 
	 */
	protected abstract void netDisconnected();

	/**
	 * 调整声音界面
	 * 
	 */
	protected abstract void VolumeSlide(int current, int max);

	/**
	 * 调整屏幕亮度
	 * 
	 */
	protected abstract void BrightSlide(int current, int max);

	/**
	 * 松开触屏状态
	 * 
	 */
	protected abstract void TouchMoveOff(TouchType type);

	/**
	 * 改变进度条
	 * 
	 */
	protected abstract void ProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

	/**
	 * 改变开始拖动状态
	 * 
	 */
	protected abstract void StartTrackingTouch(SeekBar seekBar);

	/**
	 * 改变拖动停止状态
	 * 
	 */
	protected abstract void StopTrackingTouch(SeekBar seekBar);

	/**
	 * 加载播放的初始数据
	 * 
	 */
	protected abstract void getBundle();

	/**
	 * 返回按钮功能
	 * 
	 */
	protected abstract void backButtonClick();

	/**
	 * 下一个按钮功能
	 * 
	 */
	protected abstract void nextButtonClick();

	/**
	 * 上一个按钮功能
	 * 
	 */
	protected abstract void previousButtonClick();

	/**
	 * 播放按钮功能
	 * 
	 */
	protected abstract void playButtonClick();

	/**
	 * 切换速度按钮功能
	 * 
	 */
	protected abstract void speedButtonClick();

	/**
	 * 滑动调节音量
	 * 
	 */
	public void onVolumeSlide(float percent) {
		// The AudioManager and the maximum music-stream volume are fetched once, on the first
		// slide.
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		}
		// mVolume is -1 at the first slide of each swipe (ACTION_UP resets it), so a swipe is
		// measured from the level at its start.
		if (mVolume == -1) {
			mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (mVolume < 0) {
				mVolume = 0;
			}
		}
		// The slide fraction scales the stream maximum and adds to the volume captured at the
		// swipe's first slide, e.g. max 15, start 6, percent 0.4 gives 12; the result is clamped to
		// 0..max.
		int index = (int) (mMaxVolume * percent) + mVolume;
		if (index > mMaxVolume) {
			index = mMaxVolume;
		} else if (index < 0) {
			index = 0;
		}
		// Flag 0 shows no system volume panel; the subclass shows the level through VolumeSlide.
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
		VolumeSlide(index, mMaxVolume);
	}

	/**
	 * 设置亮度滑动效果
	 * 
	 */
	public void onBrightSlide(float percent) {
		// The system is switched to manual brightness only when automatic mode was on at creation
		// and is still on.
		if (isAutoBright && isAutoBrightness(resolver)) {
			stopAutoBrightness(mContext);
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		try {
			// The base is the system brightness (0 to 255, with 200 if the setting is missing),
			// read on each move. Because percent is the total since the down point, moves don't
			// add up. For example, 128/255 ≈ 0.502 plus 0.2 gives 0.702, and BrightSlide gets
			// (int)(0.702 × 15) = 10 of 15.
			mBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("slide", "percent is " + percent + "____" + mBrightness);
		lp.screenBrightness = mBrightness / 255.0f + percent;
		if (lp.screenBrightness > 1.0f) {
			lp.screenBrightness = 1.0f;
		}
		// The lower limit of 0.005 stops the window from being set fully dark; only this window's
		// brightness changes, not the system setting.
		if (lp.screenBrightness < 0.005f) {
			lp.screenBrightness = 0.005f;
		}
		getWindow().setAttributes(lp);
		BrightSlide((int) (lp.screenBrightness * 15.0f), 15);
	}

	/**
	 * surface改变
	 * 
	 */
	protected abstract void onsurfaceChanged(SurfaceHolder holder, int format, int width, int height);

	/**
	 * surface创建
	 * 
	 */
	protected abstract void onsurfaceCreated(SurfaceHolder holder);

	/**
	 * surfaceview资源清空
	 * 
	 */
	protected abstract void onsurfaceDestroyed(SurfaceHolder holder);

	/**
	 * 加载布局文件
	 * 
	 */
	@Override
	protected abstract void setContentView();

	/**
	 * 获取控件
	 * 
	 */
	@Override
	protected abstract void findViews();

	/**
	 * 初始化控件
	 * 
	 */
	protected abstract void initViews();

	/**
	 * 关闭系统自动亮度调节
	 * 
	 */
	public static void stopAutoBrightness(Activity activity) {
		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	/**
	 * 启动系统自动亮度调节
	 * 
	 */
	public static void startAutoBrightness(Activity activity) {
		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	/**
	 * 测试是否已经开启系统自动亮度调节
	 * 
	 */
	public static boolean isAutoBrightness(ContentResolver resolver) {
		// Returns false when the brightness-mode setting can't be found.
		boolean automicBrightness = false;
		try {
			automicBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

	/**
	 * 重新加载状态
	 */
	protected boolean whetherLock = false;

	public boolean isWhetherLock() {
		return whetherLock;
	}

	public void setWhetherLock(boolean whetherLock) {
		this.whetherLock = whetherLock;
	}

	/**
	 * Assigned in onCreate and used for every brightness read.
	 */
	ContentResolver resolver;

	public boolean isLockIsShow() {
		return lockIsShow;
	}

	/**
	 * While true, hideControlBar and PLAYER_HIDE_LOCKBUTTON leave the lock button visible.
	 */
	public void setLockIsShow(boolean lockIsShow) {
		this.lockIsShow = lockIsShow;
	}
}

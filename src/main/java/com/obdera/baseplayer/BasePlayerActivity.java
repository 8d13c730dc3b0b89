/*
 * Base activity for a full-screen media player; subclasses supply layout, views, button actions,
 * seek bar handling, surface lifecycle and network or headphone reactions through abstract hooks.
 * onCreate sets window flags and lets the subclass read its launch data through getBundle,
 * stopping early if that finished the activity. Otherwise it wires views, listeners, receivers and
 * the shake listener in that order. A touch listener on the SurfaceView turns horizontal drags
 * into seek calls and vertical drags into brightness (left half) or volume (right half) changes,
 * while taps toggle the control bar. The shared mHandler hides the bar and lock image after a
 * delay, and onDestroy undoes registrations and restores automatic brightness.
 */
package com.obdera.baseplayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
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
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public abstract class BasePlayerActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Message codes for mHandler. handleMessage here acts on PLAYER_HIDE_TOOLBAR and
     * PLAYER_HIDE_LOCKBUTTON; any other code sent to it falls to the default branch and does
     * nothing in this class.
     */
    public static final int PLAYER_HIDE_TOOLBAR = 0x00020000;
    public static final int PALYER_UPDATE_BUTTON_PAUSE = 0x00020001;
    public static final int PLAYER_TO_LOGIN = 0x00020002;
    public static final int LOGIN_SUCCEED_TO_PLAYER = 0x00020003;
    public static final int PLAYER_HIDE_LOCKBUTTON = 0x00020004;

    /**
     * Milliseconds before the control bar or the lock image is auto-hidden; both showControlBar
     * and the locked-touch branch schedule their hide message with this delay.
     */
    public static final int TOOLBAR_DELAYED_TIME = 10000;// 10秒

    private String TAG = "BasePlayerActivity";

    protected View playButton;
    protected View previousButton;
    protected View nextButton;
    protected TextView titleTextView;
    protected View backButton;
    protected View speedButton;

    protected TextView progressTextView;
    protected SeekBar trackSeekbar;

    protected View showToolButton;

    protected SurfaceView surfaceView;
    protected SurfaceHolder surfaceHolder;

    protected ViewGroup bottomLayout;
    protected ViewGroup topLayout;
    protected ViewGroup paperView;

    protected Properties property;
    protected Dialog progressDialog;

    /**
     * Set by subclasses through setPlayer. showControlBar and hideControlBar return at once while
     * it is null, and onDestroy stops loading and releases it.
     */
    protected BasePlayer player;

    protected TelephonyManager telManager;
    protected KeyguardManager.KeyguardLock keyManager;

    protected Activity mContext;
    protected PowerManager.WakeLock wakeLock;

    protected boolean mHasNet = true;// 是否连通网络
    protected boolean mIsShowingTool = true;// 是否显示工具栏
    /**
     * Together these two flags make a drag exclusive. Once a horizontal drag sets mIsSeeking,
     * vertical moves are ignored, and once a vertical drag sets mIsVolume, horizontal moves are
     * ignored, until ACTION_UP clears both.
     */
    protected boolean mIsSeeking = false;// 是否正在拖动进度条
    protected boolean mIsVolume = false;// 是否正在修改音量

    protected HeadPhonePlugReceiver mPhoneReceiver;
    protected ConnectNetReceiver mConnectNetReceiver;

    protected AudioManager mAudioManager;
    /**
     * Filled lazily, together with mAudioManager, on the first volume slide.
     */
    protected int mMaxVolume;// 系统最大音量

    /**
     * -1 means the starting volume has not been captured. The first move of a volume drag reads
     * the stream volume into it, and ACTION_UP resets it to -1, so every move in one drag is
     * offset from the volume at the drag's start rather than accumulating.
     */
    protected int mVolume = -1;// 系统当前音量
    /**
     * Holds the system brightness on its 0–255 scale, re-read on every brightness move.
     */
    protected float mBrightness = -1f;
    protected ViewGroup rightLayout;
    protected ImageView imageLock;

    protected Animation animation;

    /**
     * 判读当前屏幕是否为自动调节背光模式。true=自动。
     */
    protected boolean  isAutoBright = false;
    /**
     * Assigned near the end of onCreate. onBrightSlide reads brightness settings through it, so it
     * stays null if getBundle finished the activity early.
     */
    ContentResolver resolver;

    /**x坐标*/
    protected float x = 0;
    /**y坐标*/
    protected float y = 0;
    /**默认可以设置声音*/
    protected boolean enableSetVolume = true;
    /**默认可设置亮度*/
    protected boolean enableSetBright = true;
    /**默认可以设置seek*/
    protected boolean enableSetSeek = true;
    /**默认使用video播放器，为false为音频播放器布局*/
    protected boolean misVideoView = true;
    /**开启耳机监听*/
    protected boolean misSupportPlugin = true;
    /**播放倍数*/
    protected int speed = 1;

    /**
     * The headset receiver and the call-state listener both report through plugInListener, so
     * headphone events and phone-call events land in the same plugOutPhone and plugInPhone hooks.
     * onDestroy unregisters the receiver and clears the call listener's callback.
     */
    protected void registerPhoneReceiver() {
        mPhoneReceiver = new HeadPhonePlugReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_HEADSET_PLUG); // 监听耳机插拔
        registerReceiver(mPhoneReceiver, mFilter); // 注册监听函数
        mPhoneReceiver.setPlugListenr(plugInListener);
        // 来电或通话时暂停，挂断后继续
        telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneCall = new PhoneCallListener();
        phoneCall.setPlugListenr(plugInListener);
        telManager.listen(phoneCall, PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * Network changes arrive as CONNECTIVITY_ACTION broadcasts and are forwarded through
     * netStateListener to the netConnected and netDisconnected hooks.
     */
    protected void registerNetStateReceiver() {
        mConnectNetReceiver = new ConnectNetReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectNetReceiver, mFilter);
        mConnectNetReceiver.setNetStateListener(netStateListener);

    }

    /**
     * Passes mContext to ShakeListener, so mContext must already be assigned, as it is once
     * onCreate has passed its assignment; onDestroy stops the listener.
     */
    public void addShakeListener() {
        shakeListener = ShakeListener.newInstance(mContext);
        shakeListener.setOnShakeListener(onShakeListener);
        shakeListener.start();
    }

    /**
     * unregisterReceiver throws if the receiver was never registered. onDestroy therefore calls
     * this and unregisterPhoneReceiver only when mPhoneReceiver is non-null, which holds only once
     * registration has run.
     */
    private void unregisterNetStateReceiver() {
        unregisterReceiver(mConnectNetReceiver);
    }

    private void unregisterPhoneReceiver() {
        unregisterReceiver(mPhoneReceiver);
        mPhoneReceiver.setPlugListenr(null);
    }

    /**
     * Adapts the receiver's callbacks to the abstract network hooks.
     */
    private INetStateListener netStateListener = new INetStateListener() {

        @Override
        public void disconnected() {
            netDisconnected();
        }

        @Override
        public void connected() {
            netConnected();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        // Keeps the screen on while this window is visible, independent of the wake lock taken in
        // onResume.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        // This is the abstract no-argument hook, not Activity's own method; it runs before
        // findViews so the views exist when findViews looks them up.
        setContentView();

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registration with the application's activity manager is optional. If the application is
        // not a BaseApplication the cast throws, the error is logged, and creation continues.
        try {
            ((BaseApplication) this.getApplication()).getActivityManager().addActivity(this);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        property = AppConfig.getInstance().getProperties();
        getBundle();
        // If getBundle called finish(), setup stops here. mPhoneReceiver then stays null, which
        // onDestroy checks before unregistering, and isAutoBright stays false.
        if (isFinishing()) {
            return;
        }
        // findViews assigns the view fields first, because setListeners only wires the ones that
        // are non-null.
        findViews();
        initViews();
        setListeners();
        registerPhoneReceiver();
        registerNetStateReceiver();
        addShakeListener();

        // Records whether automatic brightness was on when the screen opened. A brightness gesture
        // switches the system to manual mode, and onDestroy uses this flag to switch it back.
        resolver = mContext.getContentResolver();
        isAutoBright = isAutoBrightness(resolver);
    }


    /**
     * Each listener is attached only if findViews assigned that view, so a subclass may leave any
     * control null. Clicks and seek bar events are forwarded straight to the matching abstract
     * hooks.
     */
    protected void setListeners() {
        if (playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playButtonClick();
                }
            });
        }

        if (previousButton != null) {
            previousButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    previousButtonClick();
                }
            });
        }

        // 如果下一层小节为空、则不为下一小节按钮添加事件
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    nextButtonClick();
                }
            });
        }
        if (trackSeekbar != null) {
            trackSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStopTrackingTouch(SeekBar seekBar) {
                    StopTrackingTouch(seekBar);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                    StartTrackingTouch(seekBar);
                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    ProgressChanged(seekBar, progress, fromUser);
                }
            });
        }
        if (backButton != null)
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backButtonClick();
                }
            });
        if (speedButton != null)
            speedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speedButtonClick();
                }
            });
        // Registering this activity as the holder's callback is what routes surface creation,
        // change and destruction to the onsurface hooks. Without a surfaceView, neither the
        // gestures nor those hooks are ever used.
        if (surfaceView != null) {
            surfaceHolder = surfaceView.getHolder();
            surfaceView.setOnTouchListener(onTouchListener);
            surfaceHolder.addCallback(this);
        }

        // Created when at least one of the three layouts exists; the others may be passed as null.
        // setAnimation can later replace it.
        if (topLayout != null || bottomLayout != null || rightLayout != null) {
            animation = new Animation();
            animation.registerListener(topLayout, bottomLayout, rightLayout);
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info(TAG, newConfig.toString());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with releaseWakeLock in onPause, so the screen is held bright only while the
        // activity is in the foreground.
        acquireWakeLock();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // A loading dialog left open is dismissed whenever the activity leaves the foreground.
        hideProgressDialog();
        releaseWakeLock();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        Logger.info(TAG, "surfaceChanged..........");
        // Each surface callback only logs and delegates to the corresponding abstract hook.
        onsurfaceChanged(surfaceholder, format, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        Logger.info(TAG, "surfaceCreated..........");
        onsurfaceCreated(surfaceholder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        Logger.info(TAG, "surfaceDestroyed..........");
        onsurfaceDestroyed(surfaceholder);
    }

    /**
     * 屏幕唤醒打开
     */
    private void acquireWakeLock() {
        Logger.info("", "屏幕唤醒打开");
        // A lock left from an earlier call is released first, so at most one lock is held.
        // ON_AFTER_RELEASE resets the user-activity timer on release, so the screen stays on
        // briefly after the lock is dropped.
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                .newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                | PowerManager.ON_AFTER_RELEASE,
                        this.getLocalClassName());
        wakeLock.acquire();
    }

    /**
     * 屏幕唤醒关闭
     */
    private void releaseWakeLock() {
        Logger.info("", "屏幕唤醒关闭");
        // Nulling the field makes the second call, from onDestroy after onPause has already
        // released, a no-op instead of releasing twice.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Both receivers are unregistered when onCreate got as far as registering them. Pending
     * handler messages are removed before the handler is nulled, so a delayed hide cannot run on
     * a destroyed activity. Automatic
     * brightness is restored only if it was on when the screen opened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPhoneReceiver != null) {
            unregisterPhoneReceiver();
            unregisterNetStateReceiver();
        }
        // Normally already done in onPause; the null check in releaseWakeLock makes this repeat
        // harmless.
        releaseWakeLock();
        hideProgressDialog();
        if (isAutoBright) {
            startAutoBrightness(mContext);
        }
        if (phoneCall != null) {
            phoneCall.setPlugListenr(null);
            phoneCall = null;
        }
        if (shakeListener != null) {
            shakeListener.stop();
        }
        if (player != null) {
            // Loading is stopped before the player is released, and the field is nulled so later
            // control bar calls return early.
            player.stopLoad();
            player.release();
            player = null;
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        player = null;
        telManager = null;
        keyManager = null;
        mPhoneReceiver = null;
    }

    /**
     * The dialog is built once and reused, so text is applied only on the first call; later calls
     * show the dialog with the original text. It cannot be cancelled, but Back finishes the whole
     * activity. It is shown only if the activity is not finishing and the dialog is not already
     * showing; any exception is logged and swallowed.
     */
    protected void showProgressDialog(String text) {
        Logger.debug(TAG, "showProgressDialog-----" + text);
        try {
            if (progressDialog == null) {
                progressDialog = MyDialog.createLoadingDialog(mContext, text);
                progressDialog.setCancelable(false);
                // 设置点击返回按钮的点击事件
                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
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

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            // The dialog object is kept after dismissal so showProgressDialog can show it again.
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * 切换工具栏显示状态
     */
    protected void toggleControlBar() {
        // Driven by a tap on the surface; the current state in mIsShowingTool decides which way to
        // switch.
        if (mIsShowingTool) {
            hideControlBar();
        } else {
            showControlBar();
        }
    }

    /**
     * 显示toolbar
     */
    protected void showControlBar() {
        // Does nothing while there is no player or the bar is already shown. Removing the pending
        // PLAYER_HIDE_TOOLBAR before sending a new one restarts the countdown: a bar shown at t=0,
        // hidden by tap, then shown again at t=6s hides at t=16s, not at t=10s.
        if (player == null) {
            return;
        }
        if (!mIsShowingTool) {
            mIsShowingTool = true;
            if (animation != null) {
                animation.show();
            }
            if (imageLock != null){
                imageLock.setVisibility(View.VISIBLE);
            }

            mHandler.removeMessages(PLAYER_HIDE_TOOLBAR);
            mHandler.sendEmptyMessageDelayed(PLAYER_HIDE_TOOLBAR, TOOLBAR_DELAYED_TIME);
        }
    }

    /**
     * 隐藏toolbar
     */
    protected void hideControlBar() {
        if (player == null) {
            return;
        }
        // The bar hides only while the player is playing and not seeking, so a paused player keeps
        // its controls; a timer firing during pause leaves the bar up until the next toggle. The
        // lock image is left visible when lockIsShow is true.
        if (mIsShowingTool && player.isPlaying() && !player.isSeeking()) {
            mIsShowingTool = false;
            if (animation != null) {
                animation.hide();
            }
            if (! lockIsShow && imageLock != null){
                imageLock.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 处理手势：调节音量
     */
    public void onVolumeSlide(float percent) {
        // 获取mAduioManager
        if (mAudioManager == null) {
            // percent is the vertical drag as a fraction of screen height, positive when the
            // finger moves up. With a maximum of 15 and a starting volume of 7, percent 0.3 gives
            // (int)4.5 = 4, so 11; percent -0.6 gives -9 + 7 = -2, clamped to 0. Truncation means
            // a drag under 1/15 of the height changes nothing. Flag 0 suppresses the system volume
            // UI; the VolumeSlide hook shows the app's own.
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // 获取最大音量
            mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0) mVolume = 0;
        }
        int index = (int) (mMaxVolume * percent) + mVolume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // 设置当前音量
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        // 音量界面
        VolumeSlide(index, mMaxVolume);
    }

    /**
     * 处理手势：调节画面亮度
     */
    public void onBrightSlide(float percent) {
        // Automatic mode is switched to manual only if it was on at start and is still on;
        // onDestroy restores it.
        if(isAutoBright){
            if (isAutoBrightness(resolver)){
                stopAutoBrightness(mContext);
            }
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        try {
            // The system value, defaulting to 200 if unset, is re-read on every move. The window
            // override below does not change that setting, so each move is offset from the same
            // system base.
            mBrightness = android.provider.Settings.System.getInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS,200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("slide", "percent is " + percent + "____" + mBrightness);
        // System 128 with percent 0.25 gives 0.502 + 0.25 = 0.752. The result is clamped to
        // [0.005, 1.0], applied to this window only, and reported to BrightSlide as (int)(0.752 ×
        // 15) = 11 of 15.
        layoutParams.screenBrightness = mBrightness / 255.0f + percent;
        if (layoutParams.screenBrightness > 1.0f) {
            layoutParams.screenBrightness = 1.0f;
        }
        if (layoutParams.screenBrightness < 0.005f) {
            layoutParams.screenBrightness = 0.005f;
        }
        getWindow().setAttributes(layoutParams);
        BrightSlide((int) (layoutParams.screenBrightness * 15), 15);
    }


    /**
     * 获取控件
     */
    protected abstract void findViews();

    /**
     * 布局
     */
    protected abstract void setContentView();

    /**
     * Called in onCreate before any view work; if the implementation calls finish(), the rest of
     * setup is skipped.
     */
    protected abstract void getBundle();

    // 触摸的类型
    public enum TouchType {
        /**
         * Records which gesture the current drag became, so TouchMoveOff receives it on release.
         */
        None(0), VolumeTouch(1), BrightTouch(2), SpeedTouch(3);
        private int values;

        TouchType(int values){
            this.values = values;
        }

        public int getValues(){
            return  values;
        }
    }

    /**
     * 初始化
     */
    protected abstract void initViews();

    /**
     * 网络断开
     */
    protected abstract void netDisconnected();

    /**
     * 网络连接
     */
    protected abstract void netConnected();

    /**
     * 调节视频播放进度
     *
     */
    protected abstract void speedOn(float seek);

    /**
     * 耳机插出
     */
    protected abstract void plugOutPhone();

    /**
     * 耳机插入
     */
    protected abstract void plugInPhone();

    /**
     * 当surfaceview分辨率变化时
     *
     * @param surfaceholder
     * @param format
     * @param width
     * @param height
     */
    protected abstract void onsurfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height);

    /**
     * 当surfaceview创建的时候
     *
     * @param surfaceholder
     */
    protected abstract void onsurfaceCreated(SurfaceHolder surfaceholder);

    /**
     * 当surfaceview销毁的时候
     *
     * @param surfaceholder
     */
    protected abstract void onsurfaceDestroyed(SurfaceHolder surfaceholder);

    /**
     * >>正在播放---暂停播放 >>暂停播放---正在播放 >>停止播放---正在播放 >>停止播放---加载并播放
     */
    protected abstract void playButtonClick();

    /**
     * 上一小节按钮的点击事件 此抽象方法是在继承此方法中都要实现的方法，实现播放的跳转功能
     */
    protected abstract void previousButtonClick();

    /**
     * 下一小节按钮的点击事件 此抽象方法是在继承此方法中都要实现的方法，实现播放的跳转功能
     */
    protected abstract void nextButtonClick();

    /**
     * 返回按钮的点击事件 此抽象方法是在继承此方法中都要实现的方法，实现播放的跳转功能
     */
    protected abstract void backButtonClick();

    /**
     * 倍速按钮的点击事件
     */
    protected abstract void speedButtonClick();

    /**
     * 开始seek进度条的点击事件 此抽象方法是在继承此方法中都要实现的方法，给seek进度条增加点击事件
     *
     * @param seekBar
     */
    protected abstract void StartTrackingTouch(SeekBar seekBar);

    /**
     * 停止seek进度条的点击事件 此抽象方法是在继承此方法中都要实现的方法，给seek进度条增加点击事件
     *
     * @param seekBar
     */
    protected abstract void StopTrackingTouch(SeekBar seekBar);

    /**
     * seek进度条改变的点击事件 此抽象方法是在继承此方法中都要实现的方法，给seek进度条增加点击事件
     *
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    protected abstract void ProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    /**
     * 处理滑动手势结束：关闭音量界面或隐藏工具栏
     */
    protected abstract void TouchMoveOff(TouchType type);

    /**
     * 滑动改变音量
     */
    protected abstract void VolumeSlide(int volume, int maxVolume);

    /**
     * 改变屏幕亮度
     *
     * @param current
     * @param max
     */
    protected abstract void BrightSlide(int current, int max);

    /**
     * 获取播放器对象
     *
     * @param player
     */
    public void setPlayer(BasePlayer player) {
        // Until a player is set, the control bar cannot be shown or hidden.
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

    public boolean isLock() {
        // When true, the touch listener ignores all gestures and only reveals the lock image.
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    // 播放器是否锁屏
    protected boolean isLock = false;

    //记录播放器之前的锁屏状态
    protected boolean whetherLock = false;
    /**
     * Shared by the headset receiver and the phone-call listener.
     */
    private IPlugListener plugInListener = new IPlugListener() {

        @Override
        public void plugOut() {
            plugOutPhone();
        }

        @Override
        public void plugIn() {
            plugInPhone();
        }
    };

    private PhoneCallListener phoneCall;
    ShakeListener shakeListener;

    /**
     * 摇一摇监听
     */
    ShakeListener.OnShakeListener onShakeListener = new ShakeListener.OnShakeListener() {
        @Override
        public void onShakeLeft() {
            // Each shake requests landscape or reverse landscape, and a change is requested only
            // if it differs from the orientation already requested.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // 设置屏幕切换为横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onShakeRight() {
            // 设置屏幕为反向横屏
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
    };

    /**
     * surfaceview触摸监听
     */
    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 获取当前屏幕分辨率
            Display display = mContext.getWindowManager().getDefaultDisplay();
            int displayWidth = display.getWidth();
            int displayHeight = display.getHeight();
            // Returning true for every event consumes the touch, which is required to keep
            // receiving MOVE and UP after DOWN. Screen size comes from the default display, not
            // the view, so drag fractions are relative to the whole screen.
            if (!isLock) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Later moves measure from this point, and touchType is cleared so a tap
                        // reports None to TouchMoveOff.
                        x = event.getX();
                        y = event.getY();
                        touchType = TouchType.None;
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        float distanceX = event.getX() - x;
                        // Y is reversed so an upward drag gives a positive distance. If both
                        // distances are equal, neither branch runs and the move is ignored.
                        float distanceY = y - event.getY();

                        // 是否拖动的是seek
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {
                            // 如果按下的y坐标不小于屏幕高度的2/3，则不控制进度
                            if (Math.abs(y) < displayHeight * 2.0 / 3.0 && !mIsVolume && Math.abs(distanceX) > 20) {
                                // mIsSeeking is set even when enableSetSeek is false, so a
                                // disabled seek drag still blocks brightness and volume for the
                                // rest of the drag. With a width of 1920, a 480-pixel drag to the
                                // right calls speedOn(0.25).
                                mIsSeeking = true;
                                if (enableSetSeek) {
                                    // 进度条变化
                                    touchType = TouchType.SpeedTouch;
                                    speedOn(distanceX / displayWidth);
                                }
                            }
                        }
                        // 是否拖动的是音量、亮度
                        else if (Math.abs(distanceX) < Math.abs(distanceY)) {
                            // The 20-pixel threshold keeps small jitters from starting a gesture;
                            // the side of the screen is chosen by the down point x, not the
                            // current position.
                            if (!mIsSeeking && Math.abs(distanceY) > (20)) {
                                mIsVolume = true;
                                // 如果x轴坐标小于屏幕宽度的一半，则调节亮度
                                if (x < displayWidth / 2) {
                                    if (enableSetBright) {
                                        // 屏幕亮度
                                        touchType = TouchType.BrightTouch;
                                        onBrightSlide(distanceY / displayHeight);
                                    }
                                }
                                // 如果x轴坐标大于屏幕的一半，则调节音量
                                else {
                                    if (enableSetVolume) {
                                        touchType = TouchType.VolumeTouch;
                                        onVolumeSlide(distanceY / displayHeight);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        // Movement under 5 pixels on both axes counts as a tap and toggles the
                        // bar; TouchMoveOff is still called afterwards with the gesture type.
                        if ((Math.abs(x - event.getX()) < 5 && Math.abs(y - event.getY()) < 5)) {
                            mIsSeeking = false;
                            toggleControlBar();
                        }
                        TouchMoveOff(touchType);
                        mIsSeeking = false;
                        mIsVolume = false;
                        // Resetting to -1 makes the next volume drag recapture the current system
                        // volume.
                        mVolume = -1;
                        break;
                }
            } else {
                if (imageLock != null){
                    imageLock.setVisibility(View.VISIBLE);
                    // Each touch while locked restarts the lock image's hide countdown.
                    mHandler.removeMessages(PLAYER_HIDE_LOCKBUTTON);
                    mHandler.sendEmptyMessageDelayed(PLAYER_HIDE_LOCKBUTTON, TOOLBAR_DELAYED_TIME);
                }

            }
            return true;
        }
    };


    /**
     * Created without an explicit Looper, so it binds to the thread constructing the activity, the
     * main thread, and its messages run there.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PLAYER_HIDE_TOOLBAR:
                    hideControlBar();
                    break;
                case PLAYER_HIDE_LOCKBUTTON:
                    // Hidden only if lockIsShow is false.
                    if (!lockIsShow && imageLock != null){
                        imageLock.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Null until the first ACTION_DOWN.
     */
    private TouchType touchType;

    /**
     * 修改屏幕背光模式, 分为自动和手动模式
     *
     * @param activity
     */
    public static void stopAutoBrightness(Activity activity) {
        // 非自动调节模式
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 开启背光自动调节模式
     *
     * @param activity
     */
    public static void startAutoBrightness(Activity activity) {
        // 自动调节模式
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 判断当前屏幕背光是否为自动调节
     * @param resolver ContentResolver
     * @return 自动调节：true
     */

    public static boolean isAutoBrightness(ContentResolver resolver) {
        // If the mode setting is missing, the exception is logged and false is returned.
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    public boolean isWhetherLock() {
        return whetherLock;
    }

    public void setWhetherLock(boolean whetherLock) {
        this.whetherLock = whetherLock;
    }

    public boolean isLockIsShow() {
        return lockIsShow;
    }

    public void setLockIsShow(boolean lockIsShow) {
        // When true, the lock image stays visible: both hideControlBar and the
        // PLAYER_HIDE_LOCKBUTTON message skip hiding it.
        this.lockIsShow = lockIsShow;
    }

    protected boolean lockIsShow = false ;


    public void setAnimation(Animation animation) {
        // Replaces the instance setListeners created; the show and hide calls use whichever is
        // current, and null turns the animation off.
        this.animation = animation;
    }


}

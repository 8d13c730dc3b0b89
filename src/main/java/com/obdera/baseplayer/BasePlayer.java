/*
 * Shared state and a one-second progress ticker for concrete players: subclasses supply size,
 * speed, duration and position, while this class holds the path, flags, surface and listener. The
 * constructor starts a java.util.Timer whose LoadTask fires every second after a one-second delay.
 * When isReady and isPlaying are set and isSeeking is clear, the task posts PLAYER_UPDATE to a
 * main-looper Handler, which calls the listener's onUpdate on the UI thread. stopTimerLoader tears
 * the task and timer down, and stopLoad runs the subclass stop() before that.
 */
package com.obdera.baseplayer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obdera.baseplayer.listener.BasePlayerListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放器基类
 */

public abstract class BasePlayer implements BasePlayerInterface{
	private String TAG="BasePlayer";
	/**
	 * Message code for the tick; LoadTask sends it from the timer thread and the handler below
	 * turns it into onUpdate.
	 */
	protected static final int PLAYER_UPDATE = 0x1000;
	/**
	 * The switch in handler has no case for this code, so a message with it reaches only
	 * super.handleMessage there.
	 */
	protected static final int REDOWNLOAD_ENCRYPT_FILE = 0x1001;
	/**
	 * 播放器是否为视频播放
	 */
	protected boolean mIsVideo = false;
	/**
	 * 播放器类型
	 */
	protected int mPlayerType = 0;
	/**
	 * 音量
	 */
	protected int mVolume = -1;
	/**
	 * 播放速度
	 */
	protected float speed = 1;
	/**
	 * 播放路径
	 */
	protected String path="";
	/**
	 * 播放初始化结果
	 */
	protected boolean isReady = false;
	/**
	 * 播放状态
	 */
	protected boolean isPlaying = false;	
	/**
	 * 是否拖动
	 */
	protected boolean isSeeking = false;
	/**
	 * 是否播放完成
	 */
	protected boolean isComplete = false;
	/**
	 * 是否为网络课程
	 */
	protected boolean isOnline = false;
	/**
	 * 是否调节音量
	 */
	protected boolean isVolume = false;
	/**
	 * 是否拖动度条
	 */
	protected boolean isSeekBar = false;
	/**
	 * 是否被强制暂停
	 */
	protected boolean forcePause = false;	
	/**
	 * 亮度   
	 */
	protected float mBrightness = -1f;   	

	/**
	 * May stay null; the handler checks it on each tick, so ticks before setBasePlayerListener
	 * produce no callback.
	 */
	protected BasePlayerListener mediaPlayerIListener;
	/**
	 * 播放器时间更新任务
	*/ 
	protected  TimerTask loadTask;
	/**
	 * 播放器task执行器
	 */
	protected  Timer timer;
	
	public boolean isfull = false;
	public boolean isfen = false;

	/**
	 * activity
	 */
	protected Activity context;
	/**
	 * surfaceView
	 */
	protected SurfaceView surfaceView;
	/**
	 * surfaceHolder 控制类SurfaceHolder 
	 */
	protected SurfaceHolder   	surfaceHolder;  
    
	/**
	 * Bound to the main looper so onUpdate runs on the UI thread even though the Timer thread
	 * sends the message.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper()) {   
        public void handleMessage(Message msg) {   
        	switch(msg.what){
			case PLAYER_UPDATE:
				if(mediaPlayerIListener!=null){
					mediaPlayerIListener.onUpdate();
				}
				break; 
        	}
            super.handleMessage(msg);   
        }   
    }; 
	 
	/**
	 * Ticks start here, before a listener or path exists; LoadTask stays silent because isReady
	 * starts false.
	 */
	public BasePlayer(Activity context,int type) {
		this.context = context;
		this.mPlayerType = type;
		initTimeLoader();
	}
	public boolean ismIsVideo() {
		return mIsVideo;
	}
	public void setmIsVideo(boolean mIsVideo) {
		this.mIsVideo = mIsVideo;
	}
	public int getmPlayerType() {
		return mPlayerType;
	}
	public String getUrl() {
		return path;
	}
	public void setMediaPath(String path) {
		this.path = path;
	}
	public int getmVolume() {
		return mVolume;
	}
	public void setmVolume(int mVolume) {
		this.mVolume = mVolume;
	}
	public float getmBrightness() {
		return mBrightness;
	}
	public void setmBrightness(float mBrightness) {
		this.mBrightness = mBrightness;
	}
	public abstract int getmWidth();
	public abstract int getmHeight();
	public abstract void setSpeed(float speed);
	public abstract float getSpeed();
	public abstract int  getDuration();
	public abstract int  getPosition();
	public boolean isReady() {
		return isReady;
	}	
	public void setReady(boolean isReady) {
		this.isReady = isReady;
	}
	public boolean isPlaying() {
		return isPlaying;
	}
	public  void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}
	public boolean isOnline() {
		return isOnline;
	}
	protected void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}
	public boolean isComplete() {
		return isComplete;
	}
	protected void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}
	public boolean isSeeking() {
		return isSeeking;
	}
	/**
	 * While a subclass holds this true, LoadTask skips its posts, so no progress update fires
	 * until it is cleared.
	 */
	protected  void setSeeking(boolean isSeeking) {
		this.isSeeking = isSeeking;
	}
	public boolean isForcePause() {
		return forcePause;
	}
	public void setForcePause(boolean forcePause) {
		this.forcePause = forcePause;
	}
	/**
	 * 播放器状态监听器初始化
	 * @param mediaPlayerIListener
	 */
	public void setBasePlayerListener(BasePlayerListener mediaPlayerIListener){
		this.mediaPlayerIListener=mediaPlayerIListener;
	}
	
	public SurfaceView getSurfaceView() {
		return surfaceView;
	}
	public void setSurfaceView(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}
	public SurfaceHolder getSurfaceHolder() {
		return surfaceHolder;
	}
	public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;
	}
	
	private class LoadTask extends TimerTask {
		@Override
		public void run() {
			// The three flags are read on the Timer thread; for example, ready and playing but
			// seeking sends nothing for that second.
			if (isReady && isPlaying && !isSeeking) {
				handler.sendEmptyMessage(PLAYER_UPDATE);
			}
		}
	}
	/**
	 * This runs at construction and again for each load, and a second call while the task is live
	 * does nothing. After stopTimerLoader, a call creates a fresh Timer, because a cancelled Timer
	 * cannot schedule again.
	 */
	protected void initTimeLoader() {
		if (loadTask == null) {
			loadTask = new LoadTask();
			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(loadTask, 1000, 1000);
		}
	}
	
	public void stopLoad(){
		// The subclass stop() runs first, then the ticker is torn down, so no new tick posts an
		// update afterwards.
		stop();
		stopTimerLoader();
	}
	protected void stopTimerLoader() {
		if (loadTask != null) {
			loadTask.cancel();
			loadTask = null;
		}

		if (timer != null) {
			// purge drops cancelled tasks from the queue before cancel ends the timer thread;
			// nulling both lets initTimeLoader build new ones.
			timer.purge();
			timer.cancel();
			timer = null;
		}
	}	
}

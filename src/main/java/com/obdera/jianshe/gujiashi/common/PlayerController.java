/*
 * Plays a video through an Android MediaPlayer, using state inherited from ClassroomVideoPlayer
 * such as isReady, surfaceHolder, currentUrl and mediaPlayerIListener. requestPlayUrl builds the
 * play URL, either directly or after asking for an assigned IP and an IP list. startPlay then
 * checks that the URL is reachable before calling LoadMedia, which prepares the player
 * asynchronously through a decoding proxy or a direct source. MediaPlayer callbacks update
 * isReady, isSeeking and isPlaying and forward events to the listener; start, pause and seek act
 * only after onPrepared. When the URL is unreachable, onRetry reloads it on the direct path.
 */
package com.obdera.jianshe.gujiashi.common;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyErrorHelper;
import com.obdera.baseplayer.BasePlayerError;
import com.obdera.baseplayer.BasePlayerMessage;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.classroom.player.ClassroomVideoPlayer;
import com.obdera.classroom.player.PlaySettings;
import com.obdera.classroom.player.ip.ServerIpRequest;
import com.obdera.classroom.player.net.NetStateChecker;
import com.obdera.classroom.player.net.PlayUrlBuilder;
import com.obdera.encode.DecodeProxy;
import com.obdera.encode.Encode;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.utils.KeyUtils;
import com.obdera.framework.util.NetUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.jianshe.gujiashi.R;

import java.util.Date;

/**
 * 基础播放器控制类，控制播放器播放
 */
public class PlayerController extends ClassroomVideoPlayer implements
                OnBufferingUpdateListener, OnCompletionListener,
                OnErrorListener, OnInfoListener, OnPreparedListener,
                OnSeekCompleteListener, OnVideoSizeChangedListener {
	/**
	 * Created by initMediaPlayer and set to null by stop; the controls and getters check it for
	 * null first.
	 */
	private MediaPlayer mediaPlayer;
	private DecodeProxy decoder;
	/**
	 * Set by onRetry; once true, LoadMedia skips the proxy path and loads currentUrl directly.
	 */
	private boolean fallbackUsed = false;
	/**
	 * Filled from the IP response. assignedIp is used for one attempt, and the count of
	 * "#"-separated entries in ipList bounds the retries in startPlay.
	 */
	private String assignedIp;
	private String ipList;
	/**
	 * When false, startPlayer skips starting and sets this back to true, so the next call plays.
	 */
	protected boolean onPlayerPage = true;
	private String playUrl = "";
	// 收到消息0后每50毫秒重复发送一次
	private Handler loopHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					PlayerController.this.loopHandler.sendEmptyMessageDelayed(0, 50L);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * The activity is kept as context for screen size, toasts and the isFinishing check, and the
	 * decoder is created for the proxy path.
	 */
	public PlayerController(Activity context, int playType) {
		super(context, playType);
		this.context = context;
		decoder = new DecodeProxy();

	}

	/**
	 * Ignored until onPrepared has set isReady, and while forcePause is set; isPlaying then stays
	 * unchanged.
	 */
	@Override
	public void start() {
		if (isReady && mediaPlayer != null && !forcePause) {
			Log.i("PlayController",
			                "AVPlayUI basePlayerListener start mediaPlayer.start() ");
			isPlaying = true;
			mediaPlayer.start();
		}
	}

	@Override
	public void setPlaySpeed(float speed) {

	}

	@Override
	public float getSpeed() {
		return 0;
	}

	@Override
	public void setSpeed(float speed) {

	}

	@Override
	public void pause() {
		if (isReady && mediaPlayer != null) {
			isPlaying = false;
			mediaPlayer.pause();
		}
	}

	/**
	 * stop() is called only on a prepared player, since stopping one in another state is invalid
	 * for MediaPlayer. release always runs, and its failure is only logged. Afterwards all flags
	 * are cleared, the player is dropped so initMediaPlayer builds a new one, and release stops
	 * the decoder.
	 */
	@Override
	public void stop() {
		if (mediaPlayer != null) {
			if (isReady) {
				mediaPlayer.stop();
			}
			try {
				mediaPlayer.release();
			} catch (Exception e) {
				Logger.error("AVPlayUI", e.toString());
			}
		}
		isSeekBar = false;
		isSeeking = false;
		isReady = false;
		isPlaying = false;
		mediaPlayer = null;
		release();
	}

	/**
	 * Clears flags only; the MediaPlayer itself is left as it is.
	 */
	@Override
	public void reset() {
		isPlaying = false;
		isReady = false;
		isSeeking = false;
	}

	@Override
	public void release() {
		if (decoder != null) {
			decoder.stop();
		}
	}

	/**
	 * Negative positions and seeks before preparation are ignored; isSeeking stays true until
	 * onSeekComplete.
	 */
	@Override
	public void seek(int msec) {
		if (isReady && mediaPlayer != null && msec >= 0) {
			isSeeking = true;
			Log.i("PlayController",
			                "AVPlayUI basePlayerListener seek msec = " + msec);
			mediaPlayer.seekTo(msec);
		}
	}
	/**
	 * On first use it creates the player and routes all seven callbacks to this object. Later
	 * calls return the existing player to idle, stopping it first if it is playing, so
	 * setDataSource can be called again.
	 */
	@Override
	public void initMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnSeekCompleteListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnInfoListener(this);
		} else {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
			} else {
				mediaPlayer.reset();
			}
		}
	}

	/**
	 * Fits the video to the screen while keeping its aspect ratio. If the screen is relatively
	 * wider, both sides scale by screen height over video height; otherwise by screen width over
	 * video width. For example, a 1920x1080 screen and a 640x480 video give 1.78 > 1.33, so the
	 * factor is 1080/480 = 2.25 and the surface is 1440x1080.
	 */
	@Override
	public void setVideoSize(int width, int height, int type) {
		float screenwidth = context.getWindowManager().getDefaultDisplay().getWidth();
		float screenheigt = context.getWindowManager().getDefaultDisplay().getHeight();
		float ratioWidth = screenwidth / width;
		float ratioheigt = screenheigt / height;
		int surfaceWidth;
		int surfaceHeight;

		if ((screenwidth / screenheigt) > ((float) width / (float) height)) {
			// 屏幕比视频宽度大。  以高为基准
			surfaceWidth = (int) (width * ratioheigt);
			surfaceHeight = (int) (height * ratioheigt);
		} else {
			// 屏幕比视频小 ,以宽为基准;
			surfaceWidth = (int) (width * ratioWidth);
			surfaceHeight = (int) (height * ratioWidth);
		}
		ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
		layoutParams.width = surfaceWidth;
		layoutParams.height = surfaceHeight;
		surfaceView.setLayoutParams(layoutParams);
		Logger.info("AVPlayUI", "onVideoSizeChanged..........");
	}
	@Override
	public void setAllVideoSize(int width, int height) {
	}
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public int getDuration() {
		if (mediaPlayer != null) {
			return mediaPlayer.getDuration();
		} else {
			return 0;
		}
	}

	@Override
	public int getmWidth() {
		if (mediaPlayer != null) {
			return mediaPlayer.getVideoWidth();
		} else {
			return 0;
		}
	}

	@Override
	public int getmHeight() {
		if (mediaPlayer != null) {
			return mediaPlayer.getVideoHeight();
		} else {
			return 0;
		}
	}

	@Override
	public int getPosition() {
		if (mediaPlayer != null) {
			return mediaPlayer.getCurrentPosition();
		} else {
			return 0;
		}
	}

	/**
	 * Unknown info shows a network-check toast, and buffering start and end are reported as 0 and
	 * 100. Returning false leaves the info unhandled.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.i("AVPlayUI", "onInfo" + what);
		switch (what) {
			case MediaPlayer.MEDIA_INFO_UNKNOWN:
				ToastUtils.show(context, context.getString(R.string.player_load_net_check));
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				if (mediaPlayerIListener != null) {
					mediaPlayerIListener.onBufferingUpdate(0);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				if (mediaPlayerIListener != null) {
					mediaPlayerIListener.onBufferingUpdate(100);
				}
				break;
			default:
				break;
		}

		return false;
	}

	/**
	 * Called to indicate the completion of a seek operation.
	 */
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		isSeeking = false;
		if (mediaPlayerIListener != null) {
			mediaPlayerIListener.onSeekComplete();
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (width > 0) {
			setVideoSize(width, height, 0);
		}
	}

	/**
	 * For MEDIA_ERROR_UNKNOWN the player is torn down and the listener receives 0; without a
	 * listener, play is called again with currentUrl. Other errors are reported as END_IP_TRY.
	 * Returning true tells MediaPlayer the error is handled, so onCompletion does not follow.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.i("AVPlayUI", "onError what = " + what + " extra = " + extra);
		Logger.error("AVPlayUI", "onError.........." + what);

		try {
			if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
				this.stop();
				if (mediaPlayerIListener != null) {
					mediaPlayerIListener.onError(0);
				} else {
					play(true, currentUrl, "");
				}
			} else {
				if (mediaPlayerIListener != null) {
					mediaPlayerIListener.onError(BasePlayerError.END_IP_TRY);
				}
			}
		} catch (Exception e) {
			Logger.error("AVPlayUI", e.toString());
		}

		return true;
	}

	/**
	 * Playback does not begin here; it begins once startPlayer or start is called with isReady
	 * true.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger.info("AVPlayUI", "onPrepared..........");
		isReady = true;
		if (mediaPlayerIListener != null) {
			mediaPlayerIListener.onPrepared();
		}
	}

	/**
	 * Resumes at position only when it is above 1 and below the duration, with a last-position
	 * toast; 0 or an out-of-range value starts from the beginning. onPlayStart is reported even
	 * when onPlayerPage held the start back.
	 */
	@Override
	public void startPlayer(int position) {
		Log.i("PlayController",
		                "AVPlayUI basePlayerListener startPlayer position = " + position);
		if (mediaPlayer != null) {
			if (position > 1 && position < mediaPlayer.getDuration()) {
				mediaPlayer.seekTo(position);
				ToastUtils.show(context.getApplicationContext(), R.string.player_tip_lastposition);
			}
			if (onPlayerPage) {
				Log.i("PlayController",
				                "AVPlayUI basePlayerListener startPlayer isOnPlayerPage ");
				start();
			} else {
				onPlayerPage = true;
			}
			if (mediaPlayerIListener != null) {
				Log.i("PlayController",
				                "AVPlayUI basePlayerListener startPlayer mediaPlayerIListener != null ");
				mediaPlayerIListener.onPlayStart();
			}
		}
	}

	/**
	 * isComplete is set before stop and reset tear the player down, then the listener is asked for
	 * the next item.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.info("AVPlayUI", "onCompletion..........");
		isComplete = true;
		this.stop();
		this.reset();
		if (mediaPlayerIListener != null) {
			mediaPlayerIListener.onCompletionNext();
		}
	}
	@Override
	public void LoadMedia(String url) {
		Log.i("AVPlayUI", "LoadMedia url = " + url);
		Logger.info("LoadMedia avplayui", url);
        currentUrl = url;
        if (PlaySettings.getInstance().isProxyPlay() && !fallbackUsed) {
            try {
                decoder.setEnabled(true);
                decoder.setPath(StringUtils.toPath(url));
                decoder.start();
                String secureUrl = SecureUrlUtils.toSecureUrl("127.0.0.1:11212", url);
                initMediaPlayer();
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setDataSource(secureUrl);
                mediaPlayer.prepareAsync();
                // Skips the direct load below once the proxy setup has succeeded.
                return;
            } catch (Exception e) {
                Logger.error("AVPlayUI", "proxy error");
            }
        } else {
            int ret = Encode.isEncode(url);
            if (ret == 1) {
                int result = Encode.Decodefile(url, KeyUtils.getKey(context));
                Logger.info("AVPlayUI", "LoadMedia decodefile ret is ret : " + result);
            } else {
                Logger.info("AVPlayUI", "LoadMedia decodefile ret is isEncode : " + ret);
            }
        }
        try {
			// Create a new media player and set the listeners
			initMediaPlayer();
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setDataSource(currentUrl);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sets the fallback so the reload takes the direct path instead of the proxy.
	 */
	@Override
	protected void onRetry() {
		if (!fallbackUsed) {
			fallbackUsed = true;
		}
		LoadMedia(currentUrl);
	}
	/**
	 * Without network, loading stops and NOT_NET is reported. When isPlayVideoDomain is false, the
	 * URL is built with no IP list and played at once. Otherwise an IP request goes out first, and
	 * both its success and its failure end in startPlay.
	 */
	@Override
	protected void requestPlayUrl(final String url, final String sid) {
		Log.i("AVPlayUI", "requestChainUrl url = " + url + " sid = " + sid);
		if (!NetUtil.isNetworkAvailable(context)) {
			stopLoad();
			if (mediaPlayerIListener != null) {
				mediaPlayerIListener.onError(BasePlayerError.NOT_NET);
			}
			return;
		}


		final String timestamp = DateUtils.formatDate(new Date());
		if (!PlaySettings.getInstance().isPlayVideoDomain()) {
			// 该链接为域名播放
			Log.i("AVPlayUI", "requestChainUrl readPlayByDomain = true");
			currentUrl = PlayUrlBuilder.buildPlayUrl(url, sid, "", timestamp);
			lastUrl = currentUrl;
			startPlay(currentUrl);
		} else {
			Log.i("AVPlayUI", "requestChainUrl readPlayByDomain = fale get ip");
			ServerIpRequest request = new ServerIpRequest(schoolId, new Response.Listener() {
				@Override
				public void onResponse(Object response) {
					parseIpResponse((String) response);
				}

				// The response is split on "#": "a#b" gives assignedIp "a" and ipList "b". A
				// non-empty assigned IP replaces the host for this first attempt only and is then
				// cleared, while currentUrl and lastUrl keep the built URL.
				public void parseIpResponse(String response) {
					String[] urls = response.split("#");
					if (urls.length > 0) {
						// 获取到的指定Ip
						assignedIp = urls[0];
						// 获取到的ip请求列表
						ipList = urls.length > 1 ? urls[1] : "";
						currentUrl = PlayUrlBuilder.buildPlayUrl(url, sid,
						                ipList, timestamp);
						lastUrl = currentUrl;
						if (StringUtils.isNotEmpty(assignedIp)) {
							String strAssignedIpUrl = StringUtils.replaceHost(currentUrl, assignedIp);
							Logger.info("AVPlayUI", "优先请求指定ip，地址" + strAssignedIpUrl);
							startPlay(strAssignedIpUrl);
							assignedIp = "";
						} else {
							startPlay(currentUrl);
							Logger.info("AVPlayUI", "优先请求指定ip，地址" + currentUrl);
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Logger.error("AVPlayUI", VolleyErrorHelper
					                .getMessage(error, context)
					                + "获取单个IP失败");
					// On failure, the URL is built without an IP list and played directly.
					startPlay(PlayUrlBuilder.buildPlayUrl(url, sid, "", timestamp));
				}
			});
			// 设置超时时间
			request.setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1f));
			BaseApplication.getInstance().addToRequestQueue(request, "AVPlayUI");
		}
	}
	/**
	 * reset clears the flags before the new load. Nothing is loaded if the activity is gone, and
	 * an empty URL is reported as NULL_URL. NetStateChecker then chooses between loading and
	 * retrying.
	 */
	private void startPlay(final String playUrl) {
		// 播放线上视频
		isOnline = true;
		reset();
		currentUrl = playUrl;
		Log.i("AVPlayUI", "mediaPrepareOnline fullUrl = " + currentUrl);
		if (context == null || context.isFinishing()) {
			return;
		}
		if (StringUtils.isEmpty(playUrl)) {
			if (mediaPlayerIListener != null) {
				mediaPlayerIListener.onError(BasePlayerMessage.NULL_URL);
			}
			Logger.error("AVPlayUI", "播放地址是空的" + playUrl);
			return;
		}
		new NetStateChecker(playUrl) {
			@Override
			protected void onNetAvailable() {
				try {
					// Replaces any pending timeout message 1 with a new one due in 25 s, so only
					// one is pending per load.
					timeoutHandler.removeMessages(1);
					timeoutHandler.sendEmptyMessageDelayed(1, 25000L);
					LoadMedia(playUrl);
					Log.i("AVPlayUI", "mediaPrepareOnline CheckNetSuccess url = " + playUrl);
				} catch (Exception e) {
					Logger.error("AVPlayUI", e.toString());
					e.printStackTrace();
				}
			}

			@Override
			protected void onNetUnavailable() {
				Log.i("AVPlayUI", "mediaPrepareOnline CheckNetFail url = " + playUrl);
				// 通过重试后判断是否需要重试
				if (!isReady()) {
					if (retryIndex > 0 && StringUtils.isNotEmpty(ipList)) {
						String[] urls = ipList.split("#");
						if (retryIndex >= urls.length) {
							stopLoad();
							if (mediaPlayerIListener != null) {
								mediaPlayerIListener.onError(BasePlayerError.END_IP_TRY);
							}
						} else {
							onRetry();
						}
					} else {
						onRetry();
					}
				}
			}
		};
		// The volume keys then control the music stream.
		context.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
}

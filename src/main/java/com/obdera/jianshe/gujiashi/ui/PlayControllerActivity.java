/*
 * Plays a list of course videos described by a JSON intent extra and records how long the user
 * studies each one. getBundle parses the JSON into courseware items and ids, and initViews relies
 * on coursewares and currentIndex being set by then when it builds the PlaylistNavigator and the
 * player. Player callbacks update the progress display and count study ticks in unsavedStudyTicks.
 * Pauses, navigation, lifecycle callbacks and a repeating heartbeat flush that count to
 * StudyRecorder and upload it with StudyLogSender. Timed course points and photo times found
 * during progress updates post delayed messages that open an exam page or a camera screen.
 */
package com.obdera.jianshe.gujiashi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.baseplayer.BasePlayerActivity;
import com.obdera.baseplayer.BasePlayerError;
import com.obdera.baseplayer.BasePlayerMessage;
import com.obdera.baseplayer.listener.BasePlayerListener;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.classroom.player.ClassroomVideoPlayer;
import com.obdera.classroom.player.PlaySettings;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.jianshe.gujiashi.data.TimeFormatUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.jianshe.gujiashi.R;
import com.obdera.jianshe.gujiashi.common.ExamWebController;
import com.obdera.jianshe.gujiashi.common.PlayInfo;
import com.obdera.jianshe.gujiashi.common.PlayerController;
import com.obdera.jianshe.gujiashi.common.PlaylistNavigator;
import com.obdera.jianshe.gujiashi.common.WareResource;
import com.obdera.jianshe.gujiashi.data.StudyLogSender;
import com.obdera.jianshe.gujiashi.data.StudyRecorder;
import com.obdera.jianshe.gujiashi.ui.widget.ExitPlayerPopup;
import com.obdera.jianshe.gujiashi.ui.widget.PlayerSettingView;
import com.obdera.jianshe.gujiashi.ui.widget.ProgressDialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayControllerActivity extends BasePlayerActivity {
	/**
	 * Also used as the request tag in onDestroy, so pending requests queued under this tag are
	 * cancelled.
	 */
	private String logTag = "PlayControllerAct ";
	private ClassroomVideoPlayer player;
	private ArrayList<WareResource> coursewares;
	private PlaylistNavigator playList;
	private StudyLogSender studyLogSender;
	private String userId, courseId, studyId, json;
	/**
	 * unsavedStudyTicks counts onUpdate callbacks since the last flush, and every flush resets it
	 * to 0 after saving. lastStudyTime is a resume point in seconds: it comes from the JSON, is
	 * updated in onPause, and is reset to 0 on a track change.
	 */
	private int unsavedStudyTicks = 0, currentIndex = 0, lastStudyTime;
	private String videoId, uploadPicPath, courseWareId;
	/**
	 * Only the value 1 enables the photo-time checks in updateProgress.
	 */
	private int needPhoto;
	/**
	 * The course point matched by updateProgress, read later when message 100 is handled.
	 */
	private PlayInfo currentPoint;
	private ExamWebController pointLoader;
	private ExitPlayerPopup exitDialog;
	private Button paperButton;
	private RelativeLayout paperLayout;
	private View volumeBrightnessView;
	private ImageView operationBackground;
	private TextView fastTextView;
	private ProgressBar bufferProgressBar;
	private PlayerSettingView settingView;
	private ImageView settingButton;
	private FrameLayout volumeBrightnessLayout;
	private TextView infoTextView;   //显示声音和亮度
	private TextView valueTextView;
	boolean enabled = true;
	/**
	 * Message 100 opens the exam page for currentPoint and message 101 launches the camera screen.
	 * Both are posted with delays from updateProgress and cleared in onDestroy.
	 */
	protected Handler actionHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100:
				pausePlayback();
				// An existing controller is re-initialised with the new point instead of being
				// built again.
				if (pointLoader != null) {
					pointLoader.init(mContext, currentPoint, courseWareId,
							userId);
				} else {
					pointLoader = new ExamWebController(mContext,
							currentPoint, courseWareId, userId);
				}
				// Set before the listener is attached. While it is true, onPrepared force-pauses,
				// plugInPhone does not resume, and cancelling the exit dialog keeps playback
				// paused.
				pendingPauseOnPrepare = true;
				pointLoader
						.setStartListener(new ExamWebController.ExamStartListener() {
							@Override
							public void onExamStarted() {
								pendingPauseOnPrepare = false;
								// If the player is no longer ready when the exam starts, the
								// current courseware is reloaded with mode 2 instead of resumed.
								if (!player.isReady()) {
									switchCourseware(2);
								} else {
									startPlayback();
								}
							}
						});
				pointLoader
						.setFinishListener(new ExamWebController.ExamFinishListener() {
						});
				break;
			case 101:
				// Pausing first also flushes the study ticks before the camera screen covers this
				// one.
				pausePlayback();
				Bundle bundle = new Bundle();
				// The camera screen receives the upload path, an empty "from" value and the full
				// original JSON.
				Intent intent = new Intent(mContext, PlayCameraActivity2.class);
				bundle.putString("uploadPicPath", uploadPicPath);
				bundle.putString("from", "");
				bundle.putString("json", json);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}

		}
	};
	private BasePlayerListener playerListener = new BasePlayerListener() {

		@Override
		public void onPlayStart() {
			Log.i("PlayController", "basePlayerListener onPlayStart === ");
			// The first heartbeat is sent as what 4 after 10 s. heartbeatHandler treats every what
			// the same and continues the chain with what 1.
			heartbeatHandler.sendEmptyMessageDelayed(4, 10000);
		}

		@Override
		public boolean onUpdate() {
			Log.i("PlayController", "basePlayerListener onUpdate === ");
			updateProgress();
			// Each progress callback counts as one study tick. The callback always returns false.
			unsavedStudyTicks += 1;
			return false;
		}

		@Override
		public void onSeekComplete() {
			Log.i("PlayController", "basePlayerListener onSeekComplete === ");
			// Every completed seek, whether from the seek bar or a swipe, resumes playback.
			startPlayback();
		}

		@Override
		public boolean onError(int what) {
			Log.i(logTag, "onError what = " + what);
			hideProgressDialog();
			if (what == BasePlayerMessage.NULL_URL) {// 无效地址
				ToastUtils.show(PlayControllerActivity.this.mContext, "传入视频地址为空，请刷新后重试");
				hideProgressDialog();
			} else if (what == BasePlayerMessage.SURFACE_DESTROY) { // 切入后台
				// Both surface branches stop a ready player. After creation, onsurfaceCreated
				// calls loadMedia, so playback goes through prepare again.
				if (player != null && player.isReady()) {
					pausePlayback();
					player.stop();
				}
			} else if (what == BasePlayerMessage.SURFACE_CREATE) { // 回到前台
				if (player != null && player.isReady()) {
					pausePlayback();
					player.stop();
				}
			} else if (what == BasePlayerMessage.ENCRYPT_FAIL) {
				ToastUtils.show(PlayControllerActivity.this.mContext,
						R.string.player_error_file);

			} else if (what == BasePlayerMessage.SDCARD_NOTEXISTS) {
				ToastUtils.show(PlayControllerActivity.this.mContext,
						R.string.player_sdcard_notexists);
				// retryLoad replays the current item's code after a network check.
				retryLoad();
			} else if (what == BasePlayerMessage.FILE_NOTEXISTS) {
				ToastUtils.show(PlayControllerActivity.this.mContext,
						R.string.player_file_notexists);
				retryLoad();
			} else if (what == BasePlayerError.END_IP_TRY) {
				ToastUtils.show(PlayControllerActivity.this.mContext, "无法正常加载课件，请与客服人员联系");
			} else if (what == BasePlayerError.NOT_NET) {
				ToastUtils.show(PlayControllerActivity.this.getApplicationContext(),
						R.string.global_no_internet);
			} else if (what == BasePlayerError.ERROR_IP_RESPONSE) {
				ToastUtils.show(PlayControllerActivity.this.getApplicationContext(),
						R.string.player_error_connection);
			} else {
				try {
					// In the fallback, currentOffset() of 1 shows the file error and any other
					// offset shows the connection error. Pending logs are then uploaded, and
					// exceptions are only logged.
					if (playList.currentOffset() != 1) {
						ToastUtils.show(PlayControllerActivity.this,
								R.string.player_error_connection);
					} else {
						ToastUtils.show(PlayControllerActivity.this,
								R.string.player_error_file);
					}
					sendStudyLog();
				} catch (Exception e) {
					Logger.error(logTag, e.toString());
				}
			}
			return false;
		}
		@Override
		public void onCompletionNext() {
			// 记录学习记录
			if (unsavedStudyTicks > 0) {
				StudyRecorder.saveRecord(playList.currentUrl(),
						unsavedStudyTicks, userId, courseId, player.getPosition());

				unsavedStudyTicks = 0;
			}
			sendStudyLog();
			if (player != null) {
				player.stop();
			}
			// At the end of the last item only a toast is shown, and the player stays stopped.
			if (playList.isLast()) {
				ToastUtils.show(PlayControllerActivity.this.mContext,
						R.string.player_last_video);
			} else if (playList.moveToNext()) {
				lastStudyTime = 0;
				if (!switchCourseware(0)) {
					playList.moveToPrevious();
				}
			}
		}

		@Override
		public void onBufferingUpdate(int status) {
			// Status 0 shows the buffering spinner; any other status hides it.
			if (status == 0) {
				bufferProgressBar.setVisibility(View.VISIBLE);
			} else {
				bufferProgressBar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onBufferWait() {

		}

		@Override
		public void onPrepared() {
			Log.i("PlayController",
					"basePlayerListener onPrepared startPosition 1=== "
							+ lastStudyTime);
			Log.i("PlayController",
					"basePlayerListener onPrepared startPosition Preference 2=== "
							+ TimeFormatUtil.formatDuration(lastStudyTime));
			if (player != null) {
				hideProgressDialog();
				// A forced pause keeps the prepared media from playing while the exam page is
				// pending.
				if (pendingPauseOnPrepare) {
					player.setForcePause(true);
				}
				Log.i("PlayController",
						"basePlayerListener onPrepared startPosition Preference 3=== "
								+ lastStudyTime);
				Log.i("PlayController",
						"basePlayerListener onPrepared startPosition Preference 4=== "
								+ TimeFormatUtil.formatDuration(lastStudyTime));
				// lastStudyTime is in seconds and the player expects milliseconds, so 90 becomes
				// 90000.
				player.startPlayer(lastStudyTime * 1000);
				playButton.setBackgroundResource(R.drawable.pause_button);
				player.getSurfaceView().invalidate();
			}
		}

	};

	private Handler heartbeatHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// When playback is paused or an id is empty, the message is not re-sent, so the chain
			// stops until onResume, onPlayStart or playButtonClick arms it again.
			if (player != null && player.isPlaying() && playList != null
					&& !TextUtils.isEmpty(userId)
					&& !TextUtils.isEmpty(courseId)) {
				// 记录学习记录
				if (unsavedStudyTicks > 0) {
					StudyRecorder.saveRecord(playList.currentUrl(),
							unsavedStudyTicks, userId, courseId,
							player.getPosition());
					Log.d(logTag, "handleMessage: ");
					unsavedStudyTicks = 0;
				}
				sendStudyLog();
				if (heartbeatHandler != null) {
					// Removing any queued what 1 first keeps only one 60 s heartbeat pending.
					heartbeatHandler.removeMessages(1);
					heartbeatHandler.sendEmptyMessageDelayed(1, 60000);
				}
			}
		};
	};

	@Override
	protected void setContentView() {
		setContentView(R.layout.player_layout);
	}

	@Override
	protected void findViews() {
		// Several of the views assigned here are fields not declared in this class; they are
		// filled here for the inherited player UI.
		paperButton = (Button)findViewById(R.id.paper_btn);
		paperLayout = (RelativeLayout)findViewById(R.id.paperLayout);
		paperView = (LinearLayout) findViewById(R.id.paperView);
		topLayout = (ViewGroup)findViewById(R.id.title_layout);
		bottomLayout = (ViewGroup)findViewById(R.id.controlLayout);
		
		volumeBrightnessView = findViewById(R.id.operation_volume_brightness);
		operationBackground = (ImageView) findViewById(R.id.operation_bg);
		fastTextView = (TextView) findViewById(R.id.fast_textview);
		
		
		showToolButton = findViewById(R.id.player_show_tool);
		titleTextView = (TextView)findViewById(R.id.titleTextView);

		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		// This holder is replaced by the one passed to onsurfaceCreated.
		surfaceHolder = surfaceView.getHolder();

		progressTextView = (TextView)findViewById(R.id.progressTextView);
		trackSeekbar = (SeekBar) findViewById(R.id.trackSeekbar);
		playButton = findViewById(R.id.playButton);
		previousButton = findViewById(R.id.previousButton);
		nextButton = findViewById(R.id.nextButton);
		backButton = findViewById(R.id.backButton);
		bufferProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		settingButton = (ImageView) findViewById(R.id.btn_setting);

		volumeBrightnessLayout = (FrameLayout) findViewById(R.id.player_operation_volume_brightness);

		infoTextView = (TextView) findViewById(R.id.player_txt_info);
		valueTextView = (TextView) findViewById(R.id.player_txt_value);
		
		settingView = (PlayerSettingView) findViewById(R.id.setting_layout);
		// Closing the settings panel resumes playback and logs whether playback by domain is
		// selected.
		settingView
				.setClickCallback(new PlayerSettingView.OnSettingClickListener() {
					@Override
					public void onSettingClick() {
						settingView.setVisibility(View.GONE);
						startPlayback();
						Log.i("PlayController", logTag
								+ "settingView callback byDomain = "
								+ PlaySettings.getInstance()
										.isPlayVideoDomain());
					}
				});
		settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This does nothing until the player exists. Pausing here also flushes ticks
				// before the panel opens.
				if (player != null) {
					pausePlayback();
					if (settingView.getVisibility() == View.GONE) {
						settingView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	@Override
	protected void initViews() {
		// No media is loaded here; loading waits for onsurfaceCreated, which needs the surface
		// this view provides.
		playList = new PlaylistNavigator(currentIndex, coursewares);
		titleTextView.setText(playList.getCurrent().getTitle());
		playList.applyMode(0);
		showVideoView();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		player = new PlayerController(mContext, 0);
		player.setBasePlayerListener(playerListener);
		paperButton.setOnClickListener(playClickListener);
		showToolButton.setOnClickListener(controlBarClickListener);
		// Hands the player to the base activity.
		setPlayer(player);
	}

	@Override
	protected void onStart() {
		Logger.info(logTag, "onStart");
		// Runs before super.onStart and resumes a ready player unless an exam is pending.
		plugInPhone();
		super.onStart();
	}

	@Override
	protected void onResume() {
		Logger.info(logTag, "onResume");
		super.onResume();
		// Re-arms the heartbeat on every resume, even if the chain had stopped.
		if (heartbeatHandler != null) {
			heartbeatHandler.removeMessages(1);
			heartbeatHandler.sendEmptyMessageDelayed(1, 60000);
		}
	}

	@Override
	protected void onPause() {
		Logger.info(logTag, "onPause");
		// The resume point is saved only when the player is ready and currentLength() is 0; a
		// position of 125400 ms is stored as 125.
		if (player.isReady() && playList.currentLength() == 0) {
			pausePlayback();
			lastStudyTime = player.getPosition() / 1000;
			Log.i("PlayController",
					"basePlayerListener onPause startPosition === "
							+ lastStudyTime);
		}
		// 记录学习记录
		if (unsavedStudyTicks > 0) {
			StudyRecorder.saveRecord(playList.currentUrl(),
					unsavedStudyTicks, userId, courseId, player.getPosition());

			unsavedStudyTicks = 0;
		}
		sendStudyLog();
		super.onPause();
	}

	@Override
	protected void onStop() {
		Logger.info(logTag, "onStop");
		// 记录学习记录
		if (unsavedStudyTicks > 0) {
			StudyRecorder.saveRecord(playList.currentUrl(),
					unsavedStudyTicks, userId, courseId, player.getPosition());
			unsavedStudyTicks = 0;
		}
		sendStudyLog();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Logger.info(logTag, "onDestroy");
		// The player is stopped and released before the final flush. playList and player are
		// nulled afterwards, and handlers that run later check for null.
		hideProgressDialog();
		BaseApplication.getInstance().cancelPendingRequests(logTag);
		if (player != null) {
			player.stopLoad();
			player.release();
		}
		
		if (unsavedStudyTicks > 0) {
			StudyRecorder.saveRecord(playList.currentUrl(),
					unsavedStudyTicks, userId, courseId, player.getPosition());
			unsavedStudyTicks = 0;
		}
		sendStudyLog();
		playList = null;
		player = null;
		if (heartbeatHandler != null) {
			heartbeatHandler.removeMessages(1);
			// Once nulled, the heartbeat's own re-arm check skips re-sending.
			heartbeatHandler = null;
		}
		// A pending exam or camera message would reach the nulled player.
		actionHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void getBundle() {
		// The intent must carry extras. Parsing fills the ids, videoId and the other fields as
		// side effects.
		json = getIntent().getExtras().getString("json");
		coursewares = parseCoursewares(json);
		// If videoId matches no node id, currentIndex stays 0, so playback starts at the first
		// item. A null videoId or an empty list ends the activity.
		if (videoId != null && coursewares != null && coursewares.size() > 0) {
			for (int i = 0; i < coursewares.size(); i++) {
				if (videoId.equals(coursewares.get(i).getNodeId())) {
					currentIndex = i;
					break;
				}
			}
		} else {
			ToastUtils.show(mContext, "数据异常，请刷新数据重试！");
			// unsavedStudyTicks is still 0 here, so exitActivity only tries the upload and then
			// finishes.
			exitActivity();
			return;
		}
	}

	private void sendStudyLog() {
		// Does nothing offline or when StudyRecorder holds no records for userId. Each call builds
		// a new sender.
		if (NetUtil.isNetworkAvailable(mContext) && StudyRecorder.hasRecords(userId)) {
			studyLogSender = new StudyLogSender(mContext, userId, studyId);
			studyLogSender.send();
		}
	}

	private boolean switchCourseware(int mode) {
		// mode is passed to applyMode: 0 from next, previous and completion, and 2 from exam start
		// and the paper-view reload. The method returns true only when an item exists, the network
		// is up and loadMedia succeeded; callers use false to undo the navigation step.
		boolean result = false;
		WareResource currentWare = playList.getCurrent();
		boolean isNetworkConnected = NetUtil.isNetworkAvailable(mContext);

		if (currentWare != null) {
			if (isNetworkConnected) {
				if (!NetUtil.isWifi(mContext)) {
					ToastUtils.show(getApplicationContext(),
							"注意：您正在使用流量播放");
				}
				titleTextView.setText(currentWare.getTitle());
				playList.applyMode(mode);
				if (loadMedia()) {
					showVideoView();
					result = true;
				}
			} else {
				ToastUtils.show(getApplicationContext(),
						R.string.global_no_internet);

			}
		}
		return result;
	}

	protected boolean loadMedia() {
		// Returns false, and hides the dialog, on an empty code or no network. True only means
		// playback was requested; the dialog is hidden later in onPrepared or onError.
		boolean result = true;
		// The loading dialog appears only while nothing is playing.
		if (player != null && !player.isPlaying()) {
			showProgressDialog(getResources().getString(
					R.string.player_load_rtsp));
		}

		if (StringUtils.isNotEmpty(playList.currentCode())) {
			// 无网络状态
			if (!NetUtil.isNetworkAvailable(mContext)) {
				ToastUtils.show(getApplicationContext(),
						R.string.global_no_internet);

				hideProgressDialog();
				return false;
			}
			if (!NetUtil.isWifi(mContext)) {
				ToastUtils.show(getApplicationContext(),"注意：您正在使用流量播放");
			}
			Log.i("LoadMedia",
					"LoadMedia media url = " + playList.currentCode());

			player.play(true, playList.currentCode(), "");
		} else {
			ToastUtils.show(getApplicationContext(), "传入视频地址为空，请刷新后重试");
			hideProgressDialog();
			result = false;
		}
		return result;
	}

	private void showVideoView() {
		// misVideoView tells the paper button which view to switch to next.
		misVideoView = true;
		paperLayout.setVisibility(View.GONE);
		progressTextView.setTextColor(getResources().getColor(
				R.color.player_time_text));
		showToolButton.setVisibility(View.GONE);
	}

	private void showPaperView() {
		misVideoView = false;
		paperLayout.setVisibility(View.VISIBLE);
		paperButton.setVisibility(View.VISIBLE);
		paperButton.setText("视频");
		progressTextView.setTextColor(getResources().getColor(
				R.color.player_paper_time_text));
		showToolButton.setVisibility(View.VISIBLE);
	}

	private void exitActivity() {
		// 记录学习记录
		if (unsavedStudyTicks > 0) {
			StudyRecorder.saveRecord(playList.currentUrl(),
					unsavedStudyTicks, userId, courseId, player.getPosition());
			unsavedStudyTicks = 0;
		}
		sendStudyLog();
		finish();
	}

	private void updateSeekBar(int position) {
		int duration = player.getDuration();
		// With an unknown duration of 0 the bar max becomes 180000 ms, and a position of 200000
		// then leaves the progress unchanged.
		if (duration == 0) {
			duration = 3 * 60 * 1000;
		}
		trackSeekbar.setMax(duration);
		if (position >= 0 && position < trackSeekbar.getMax()) {
			trackSeekbar.setProgress(position);
		}
	}

	private void startPlayback() {
		// Online sources start only when the network is available; otherwise a toast is shown.
		// Local sources start directly.
		Log.i("PlayController", "basePlayerListener setPlayState isOnLine === "
				+ player.isOnline());
		if (player.isOnline()) {
			if (NetUtil.isNetworkAvailable(mContext)) {
				player.start();
				playButton.setBackgroundResource(R.drawable.pause_button);
			} else {
				ToastUtils.show(mContext, R.string.global_no_internet);
			}
		} else {
			player.start();
			playButton.setBackgroundResource(R.drawable.pause_button);
		}
	}

	private void pausePlayback() {
		// Every pause is also a save point: ticks are stored and pending logs uploaded.
		player.pause();
		playButton.setBackgroundResource(R.drawable.play_button);
		// 记录学习记录
		if (unsavedStudyTicks > 0) {
			StudyRecorder.saveRecord(playList.currentUrl(),
					unsavedStudyTicks, userId, courseId, player.getPosition());

			unsavedStudyTicks = 0;
		}
		sendStudyLog();
	}
	private boolean pendingPauseOnPrepare;
	/**
	 * A seekStartPosition of -1 means no swipe is in progress. seekTargetPosition is in
	 * milliseconds, and 0 also means no seek is pending once TouchMoveOff has run.
	 */
	private int seekStartPosition = -1, seekTargetPosition;
	
	private void updateFastSeek(float d) {
		// The first call of a swipe captures the start position, clamped to at least 0, and shows
		// the overlay. Later calls reuse that start.
		if (seekStartPosition == -1) {
			seekStartPosition = player.getPosition();
			if (seekStartPosition < 0) {
				seekStartPosition = 0;
			}

			volumeBrightnessView.setVisibility(View.VISIBLE);
		}
		// The icon shows fast-forward for a positive offset and rewind otherwise.
		if(player.getDuration()*d>0){
			operationBackground.setImageResource(R.drawable.fast_foward);
		}else{
			operationBackground.setImageResource(R.drawable.fast_rewind);
		}
		// d is a fraction of the duration. With a duration of 600000 ms and d 0.1, a start of
		// 30000 gives a target of 90000.
		seekTargetPosition =(int) (player.getDuration()*d)+seekStartPosition;
		// A target past the end is pulled to 5 s before the end, so 620000 of 600000 becomes
		// 595000. Negative targets become 0.
		if (seekTargetPosition >= player.getDuration()) {
			seekTargetPosition = player
					.getDuration() - 5 * 1000;
		} else if (seekTargetPosition < 0) {
			seekTargetPosition = 0;
		}
		updateSeekBar(seekTargetPosition);
		progressTextView.setText(TimeFormatUtil.formatDuration(seekTargetPosition / 1000)+ "/"
				+ TimeFormatUtil.formatDuration(player.getDuration() / 1000));
		progressTextView.invalidate();
		
		fastTextView.setText(Html
				.fromHtml("<font color='#0E85C5'>"+TimeFormatUtil.formatDuration(seekTargetPosition / 1000)+"</font>"+"/"+TimeFormatUtil.formatDuration(player.getDuration() / 1000)));
		fastTextView.invalidate();
	}

	private void applySeek() {
		// The player seeks here, and onSeekComplete then resumes playback.
		player.seek(seekTargetPosition);

	}

	private void resetSeekState() {
		// Resetting the start to -1 makes the next swipe capture a fresh start position.
		mVolume = -1;
		seekStartPosition = -1;
		volumeBrightnessView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 更新界面显示的当前进度等信息
	 */

	private void updateProgress() {
		// Points and photo times are matched by comparing formatted time strings, so matching
		// works to the resolution of formatDuration.
		if (player.isPlaying()) {
			Log.i("PlayController",
					"basePlayerListener updatePlayer avplayUI.getPosition() === "
							+ player.getPosition());
			updateSeekBar(player.getPosition());
			String position = TimeFormatUtil.formatDuration(player.getPosition() / 1000);
			String duration = TimeFormatUtil.formatDuration(player.getDuration() / 1000);
			progressTextView.setText(position + "/" + duration);

			ArrayList<PlayInfo> points = playList.getCurrent().getItems();
			if (points != null) {
				for (int i = 0; i < points.size(); i++) {
					// A point with a time of 90 fires when the displayed position formats the same
					// as 90 seconds.
					if (position.equalsIgnoreCase(TimeFormatUtil.formatDuration(points.get(i)
							.getState()))) {
						currentPoint = points.get(i);
						// The exam page opens 1.1 s after the match.
						actionHandler.sendEmptyMessageDelayed(100, 1100);
					}
				}
			}
			String[] photoTicks = playList.getCurrent().getPaths();
			// Photo capture only runs when isNeedPhoto is 1. Blank picTime entries are skipped and
			// spaces around an entry ignored; each other entry must parse as an integer number of
			// seconds. An entry "90" matches when the display reaches the formatted form of 90
			// seconds.
			if (needPhoto == 1 && photoTicks != null && photoTicks.length > 0) {
				for (int i = 0; i < photoTicks.length; i++) {
					photoTicks[i] = photoTicks[i].trim();
					if (photoTicks[i].length() == 0) {
						continue;
					}
					Log.i("PlayController",
							"basePlayerListener updatePlayer times = "
									+ TimeFormatUtil.formatDuration(Integer.valueOf(photoTicks[i])));
					if (position.equalsIgnoreCase(TimeFormatUtil.formatDuration(Integer
							.valueOf(photoTicks[i])))) {
						// The camera screen opens 10 s after a matching photo time.
						actionHandler.sendEmptyMessageDelayed(101, 10 * 1000);
					}
				}
			}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		Logger.info(logTag, "onKeyDown");
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showControlBar();
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (player.isReady()) {
				player.setForcePause(true);
				pausePlayback();
				// A second back press while the exit dialog is showing exits. A player that is not
				// ready exits on the first press.
				if (exitDialog != null && exitDialog.isShowing()) {
					exitActivity();
				} else {
					showExitDialog();
				}
				return true;
			} else {
				exitActivity();
				return true;
			}
		}
		result = super.onKeyDown(keyCode, event);
		return result;
	}

	private void showExitDialog() {
		Logger.info("", "打开关闭对话");
		// The popup is created lazily and anchored at the bottom centre of the player layout.
		if (exitDialog == null) {
			exitDialog = new ExitPlayerPopup(mContext, dialogClickListener);
		}
		if (!exitDialog.isShowing()) {
			View viewLayout = findViewById(R.id.fl_player_layout);
			exitDialog.showAtLocation(viewLayout, Gravity.CENTER_HORIZONTAL
					| Gravity.BOTTOM, 0, 0);
		}
	}

	private void dismissExitDialog() {
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
			// Nulling the popup makes the next showExitDialog build a new one.
			exitDialog = null;
		}
	}

	private View.OnClickListener dialogClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissExitDialog();
			int resId = v.getId();
			if (resId == R.id.bt_exit) {
				exitActivity();
			} else if (resId == R.id.bt_cancel) {
				// Cancel keeps playback paused while an exam is pending. Otherwise it clears the
				// forced pause set by the back key and resumes.
				if (pendingPauseOnPrepare) {
					pausePlayback();
				} else {
					if (player != null) {
						player.setForcePause(false);
					}
					startPlayback();
				}
			}
		}
	};

	@Override
	protected void plugInPhone() {
		// Resumes a ready player unless an exam is pending, and hides the control bar.
		if (player.isReady()) {
			if (!pendingPauseOnPrepare) {
				startPlayback();
			}
			hideControlBar();
		}
	}

	@Override
	protected void plugOutPhone() {
		if (player.isReady()) {
			pausePlayback();
			showControlBar();
		}
	}

	@Override
	protected void netConnected() {
		if (player != null && player.isOnline())
			startPlayback();
	}

	@Override
	protected void netDisconnected() {
		if (player != null && player.isOnline())
			pausePlayback();
	}

	private View.OnClickListener playClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// In video view this switches to the paper view. In paper view, currentLength() of 1
			// reloads the current item with mode 2, and any other value just returns to video.
			if (player.isReady()) {
				if (misVideoView) { // 视频播放时，单击切换到练习
					showPaperView();
					progressTextView.setTextColor(getResources().getColor(
							R.color.player_paper_time_text));
				} else {
					if (playList.currentLength() == 1) {
						if (player.isReady()) {
							pausePlayback();
							player.stop();
						}
						if (NetUtil.isNetworkAvailable(mContext)) {
							if (!NetUtil.isWifi(mContext)) {
								ToastUtils.show(getApplicationContext(),"注意：您正在使用流量播放");
							}
							switchCourseware(2);
						} else {
							// Offline, the stopped player is usually no longer ready, so this
							// normally only shows the toast.
							if (player.isReady()) {
								startPlayback();
							}
							ToastUtils.show(mContext.getApplicationContext(),
									R.string.global_no_internet);
						}
					} else {
						showVideoView();
					}
				}
			}
		}
	};

	private View.OnClickListener controlBarClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showControlBar();
		}
	};

	@Override
	protected void playButtonClick() {
		if (player.isReady()) {
			if (player.isPlaying()) {
				pausePlayback();
			} else {
				startPlayback();
				// Resuming here also re-arms the heartbeat 10 s later.
				heartbeatHandler.sendEmptyMessageDelayed(4, 10000);
			}
		}
	}

	@Override
	protected void previousButtonClick() {
		// 计算上一个内容是否允许在无网时播放
		boolean canPlayPreviousWithoutNetwork = playList.peekPrevious() != null
				&& playList.peekPrevious().getDownloadState() == 1;
		boolean isNetworkConnected = NetUtil.isNetworkAvailable(mContext);
		if (isNetworkConnected || canPlayPreviousWithoutNetwork) {
			// 记录学习记录
			if (unsavedStudyTicks > 0) {
				StudyRecorder.saveRecord(playList.currentUrl(),
						unsavedStudyTicks, userId, courseId, player.getPosition());

				unsavedStudyTicks = 0;
			}
			sendStudyLog();
			// The player is stopped only when a previous item exists, so pressing this on the
			// first item leaves playback untouched.
			if (player != null && !playList.isFirst()) {
				player.stop();
			}
			if (playList.isFirst()) {
				ToastUtils.show(mContext, R.string.player_first_video);
			} else if (playList.moveToPrevious()) {
				lastStudyTime = 0;
				if (!switchCourseware(0)) {
					playList.moveToNext();
				}
			}
		} else if (playList.peekPrevious() == null) {
			ToastUtils.show(getApplicationContext(),
					R.string.player_first_video);
		} else {
			ToastUtils.show(getApplicationContext(), R.string.global_no_internet);
		}
	}

	@Override
	protected void nextButtonClick() {
		// 计算下一个内容是否允许在无网时播放
		boolean canPlayNextWithoutNetwork = playList.peekNext() != null
				&& playList.peekNext().getDownloadState() == 1;
		boolean isNetworkConnected = NetUtil.isNetworkAvailable(mContext);
		if (isNetworkConnected || canPlayNextWithoutNetwork) {
			// 记录学习记录
			if (unsavedStudyTicks > 0) {
				StudyRecorder.saveRecord(playList.currentUrl(),
						unsavedStudyTicks, userId, courseId, player.getPosition());
				unsavedStudyTicks = 0;
			}
			sendStudyLog();
			if (player != null && !playList.isLast()) {
				player.stop();
			}
			if (playList.isLast()) {
				ToastUtils.show(mContext, R.string.player_last_video);
			} else if (playList.moveToNext()) {
				lastStudyTime = 0;
				if (!switchCourseware(0)) {
					playList.moveToPrevious();
				}
			}
		} else if (playList.peekNext() == null) {
			ToastUtils.show(mContext, R.string.player_last_video);
		} else {
			ToastUtils.show(getApplicationContext(), R.string.global_no_internet);
		}
	}

	@Override
	protected void speedButtonClick() {
		
		
	}

	@Override
	protected void backButtonClick() {
		// Unlike the back key, this does not set the forced pause.
		pausePlayback();
		showExitDialog();
	}

	@Override
	protected void TouchMoveOff(TouchType mVolBrightType) {
		volumeBrightnessLayout.setVisibility(View.GONE);
		// A target of 0 is treated as no seek pending, so only positive targets are sent to the
		// player.
		if (seekTargetPosition > 0) {
			applySeek();
			seekTargetPosition = 0;
		}
		resetSeekState();
	}

	@Override
	protected void speedOn(float f) {
		// Scales the swipe amount by 1/5, so f 0.5 moves a tenth of the duration.
		updateFastSeek(f / 5);
	}

	

	@Override
	protected void VolumeSlide(int current, int max) {
		volumeBrightnessLayout.setVisibility(View.VISIBLE);
		infoTextView.setText("声音");
		valueTextView.setText(current + "/" + max);
	}

	@Override
	protected void BrightSlide(int current, int max) {
		volumeBrightnessLayout.setVisibility(View.VISIBLE);
		infoTextView.setText("亮度");
		valueTextView.setText(current + "/" + max);
	}
	
	@Override
	protected void StopTrackingTouch(SeekBar seekBar) {
		if (player.isReady()) {
			// Progress is in milliseconds because updateSeekBar sets the max to the duration.
			player.seek(seekBar.getProgress());
		}
	}

	@Override
	protected void StartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	protected void ProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Any exception while formatting is swallowed, so the seek bar callback never fails.
		try {
			progressTextView.setText(TimeFormatUtil.formatDuration(progress / 1000)
					+ "/" + TimeFormatUtil.formatDuration(player.getDuration() / 1000));
			progressTextView.invalidate();

		} catch (Exception e) {
		}
	}

	@Override
	protected void onsurfaceChanged(SurfaceHolder holder, int what, int width,
			int height) {
		
	}

	@Override
	protected void onsurfaceCreated(SurfaceHolder holder) {
		// The player receives the new surface before the synthetic SURFACE_CREATE stops it, and
		// loadMedia then prepares the media again.
		surfaceHolder = holder;
		player.setSurfaceView(surfaceView);
		player.setSurfaceHolder(surfaceHolder);
		Logger.info(logTag, "surfaceCreated............");
		if (playerListener != null) {
			playerListener.onError(BasePlayerMessage.SURFACE_CREATE);
		}
		loadMedia();
	}
	
	//重新加载
	protected void retryLoad(){
		// Same checks as loadMedia, but without a progress dialog and without a return value.
		if (!NetUtil.isNetworkAvailable(mContext)) {
			ToastUtils.show(getApplicationContext(),R.string.global_no_internet);
			hideProgressDialog();
			return;
		}
		if (!NetUtil.isWifi(mContext)) {
			ToastUtils.show(getApplicationContext(),"注意：您正在使用流量播放");
		}
		player.play(true, playList.currentCode(), "");
	}
	

	@Override
	protected void onsurfaceDestroyed(SurfaceHolder holder) {
		Logger.info(logTag, "surfaceDestroyed..........");
		// The same stop logic as onError runs first, then the player is stopped even if it was not
		// ready.
		if (playerListener != null) {
			playerListener.onError(BasePlayerMessage.SURFACE_DESTROY);
		}
		if (player != null) {
			player.stop();
		}
		
	}
	
	public ArrayList<WareResource> parseCoursewares(String json) {
		// Fills the ids, resume time, photo flag and upload path as side effects. It returns null
		// for empty JSON or when no courseware array is present.
		ArrayList<WareResource> coursewares = null;
		try {
			if (TextUtils.isEmpty(json)) {
				return null;
			}
			JSONObject jobj = new JSONObject(json);
			userId = jobj.optString("userID");
			courseWareId = jobj.optString("cwID");
			studyId = jobj.optString("studyID");
			courseId = jobj.optString("courseID");
			// A missing lastStudyTime gives 0, so playback starts at the beginning.
			lastStudyTime = jobj.optInt("lastStudyTime");
			videoId = StringUtils.normalize(jobj.optString("videoID"));
			needPhoto = jobj.optInt("isNeedPhoto");
			uploadPicPath = jobj.optString("uploadPicPath");

			JSONArray arrs = jobj.optJSONArray("courseware");
			if (arrs != null && arrs.length() > 0) {
				int len = arrs.length();
				WareResource mCourseware;
				coursewares = new ArrayList<WareResource>();
				for (int i = 0; i < len; i++) {
					mCourseware = new WareResource();
					JSONObject object = arrs.optJSONObject(i);
					mCourseware.setTitle(object.optString("title"));
					mCourseware.setVideoUrl(object.optString("videourl"));
					mCourseware.setNodeId(object.optString("NodeID"));
					mCourseware.setIndex(object.optInt("length"));
					mCourseware
							.setAudioUrl(object.optString("audiourl"));
					// A missing picTime becomes one empty entry, and updateProgress skips it after
					// trimming.
					mCourseware.setPaths(object.optString("picTime").split(
							","));
					// Items stay null when an item has no course points; updateProgress checks for
					// that.
					JSONArray arr = object.optJSONArray("coursepoint");
					ArrayList<PlayInfo> points = null;
					if (arr != null && arr.length() > 0) {
						int length = arr.length();
						points = new ArrayList<PlayInfo>();
						for (int j = 0; j < length; j++) {
							PlayInfo point = new PlayInfo();
							JSONObject obj = arr.optJSONObject(j);
							point.setTitle(obj.optString("PointName"));
							point.setVideoId(obj.optString("VideoID"));
							point.setPointId(obj.optString("PointID"));
							// PointTime is stored in seconds and compared against the formatted
							// playback position.
							point.setState(obj.optInt("PointTime"));
							point.setPageUrl(obj.optString("PointTestURL"));
							points.add(point);
						}
					}
					mCourseware.setItems(points);
					coursewares.add(mCourseware);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return coursewares;
	}
	
	@Override
	protected void showProgressDialog(String msg) {
		// Logs the message after showing the dialog through ProgressDialogHelper.
		ProgressDialogHelper.showProgress(this, msg);
		Logger.debug(logTag, "showProgressDialog-----" + msg);
	}

	@Override
	protected void hideProgressDialog() {
		// Called from many paths, including onError and onDestroy.
		ProgressDialogHelper.hideProgress(this);
		Log.i(logTag, "onError hideProgressDialog = ");
	}

}

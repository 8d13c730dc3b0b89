/*
 * Records user actions in an Android app into local database tables and later uploads them in
 * batches, all through static methods and static fields shared by every caller. init must run
 * first: it stores the application context and the two type values, starts the GPS helper, and
 * builds the AppRunTimeInfo whose device fields, such as app key and device id, fill each later
 * record. A record method checks the collect flag and its required arguments, and outside debug
 * mode with run-time info present it builds an entity stamped with the current time and stores it
 * through that kind's DbService. uploadAppCollectDataNoThread reads those tables, sends them
 * through UploadAppInfo or UploadMobileInfo, and clears a table after a successful send;
 * uploadAppCollectData runs it on a new thread, and release drops the shared state so init can run
 * again.
 */
package com.obdera.analysis;

import android.content.Context;

import com.obdera.analysis.config.Preference;
import com.obdera.analysis.db.AppRunTimeInfoDbService;
import com.obdera.analysis.db.DbHelper;
import com.obdera.analysis.db.DeleteInfoDbService;
import com.obdera.analysis.db.DownloadVideoInfoDbService;
import com.obdera.analysis.db.NoteInfoDbService;
import com.obdera.analysis.db.OperatInfoDbService;
import com.obdera.analysis.db.PreventUserInfoDbService;
import com.obdera.analysis.db.UserAnswerInfoDbService;
import com.obdera.analysis.db.UserBuyBookInfoDbService;
import com.obdera.analysis.db.UserBuyClassInfoDbService;
import com.obdera.analysis.db.UserDoProblemInfoDbService;
import com.obdera.analysis.db.UserLoginDbService;
import com.obdera.analysis.db.UserRegisterDbService;
import com.obdera.analysis.db.VideoInfoDbService;
import com.obdera.analysis.db.VideoPlayInfoDbService;
import com.obdera.analysis.entity.ActionType;
import com.obdera.analysis.entity.AppRunTimeInfo;
import com.obdera.analysis.entity.DeleteInfo;
import com.obdera.analysis.entity.DoaminType;
import com.obdera.analysis.entity.DownloadVideoInfo;
import com.obdera.analysis.entity.MobileSystem;
import com.obdera.analysis.entity.NoteInfo;
import com.obdera.analysis.entity.OperatInfo;
import com.obdera.analysis.entity.PreventUserInfo;
import com.obdera.analysis.entity.UserAnswerInfo;
import com.obdera.analysis.entity.UserBuyBookInfo;
import com.obdera.analysis.entity.UserBuyClassInfo;
import com.obdera.analysis.entity.UserDoProblemInfo;
import com.obdera.analysis.entity.UserLoginInfo;
import com.obdera.analysis.entity.UserRegisterInfo;
import com.obdera.analysis.entity.VideoInfo;
import com.obdera.analysis.entity.VideoPlayInfo;
import com.obdera.analysis.task.UploadAppInfo;
import com.obdera.analysis.task.UploadMobileInfo;
import com.obdera.analysis.util.GPSInfoUtil;
import com.obdera.analysis.util.TimeUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户行为收集初始化类
 * 
 */
public class CdeleduAgent {
	/** log标签 **/
	public static final String TAG = "CdeleduAgent";
	/**
	 * Set only by init and nulled by release; every DbService built in this class receives it, so
	 * a call made before init or after release passes null to the service.
	 */
	private static Context context;
	private static MobileSystem mobileSystem; // 设备类型
	/**
	 * Serves as the init guard: init does its work only while this is null, so a second init is
	 * ignored until release or setWebType(null). Every record method reads webType.getName() while
	 * building its entity, so a null value throws inside that method's try and the record is not
	 * stored.
	 */
	private static DoaminType webType; // 网站类型
	/**
	 * Shared run-time object: the record methods copy its app key and device id into each entity
	 * and store nothing while it is null; loginUser and exitLogin change its uid in memory.
	 */
	public static AppRunTimeInfo appRunTimeInfo = null; // app运行信息对象
	/**
	 * Created and started once by init; the record methods read getGPSLocation() from it, except
	 * preventUserLogin, which stores an empty coordinate instead.
	 */
	private static GPSInfoUtil gps; // gps信息
	public static final int SYNC_BIG_DATA = 0;
	/**
	 * Starts as true. When false, every record method returns at once without validating, logging
	 * or storing; exitLogin and the upload methods do not read it.
	 */
	private static boolean isCollectInfo = true; // 是否收集用户信息

	/**
	 * Releases the database helper first, then nulls the shared fields. Because webType becomes
	 * null, the next init runs in full again and builds a new GPS helper and a new run-time
	 * object, which is inserted as a new row.
	 */
	public static void release() {
		DbHelper.release();
		webType = null;
		mobileSystem = null;
		appRunTimeInfo = null;
		context = null;
		gps = null;
	}

	/**
	 * Application初始化
	 * 
	 * @param c
	 *            Application context
	 * @param webType
	 *            网站类型
	 * @param mobileSystem
	 *            设备类型
	 */
	public static void init(Context c, DoaminType webType,
			MobileSystem mobileSystem) {
		// Only the first call takes effect; for example, a second init from another entry point
		// with different types keeps the values from the first.
		if (CdeleduAgent.webType == null) {
			try {
				// Keeps the application-wide context rather than the caller's own, so the static
				// field does not hold onto a shorter-lived component such as an Activity.
				context = c.getApplicationContext();
				CdeleduAgent.mobileSystem = mobileSystem;
				CdeleduAgent.webType = webType;
				// The null check keeps one GPS helper per init cycle; release nulls it, so a later
				// init starts a fresh one.
				if (gps == null) {
					gps = new GPSInfoUtil(context);
					gps.start();
				}
				// Each init cycle creates one run-time object and inserts it as a row; these rows
				// are what the upload step sends through UploadMobileInfo.
				if (appRunTimeInfo == null) {
					appRunTimeInfo = new AppRunTimeInfo(context, mobileSystem);
					// 记录本次运行信息
					new AppRunTimeInfoDbService(context, appRunTimeInfo).insertAppRunTimeInfo();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置设备类型
	 * 
	 * @param mobileSystem
	 */
	public static void setDeviceType(MobileSystem mobileSystem) {
		try {
			CdeleduAgent.mobileSystem = mobileSystem;
			// The run-time object keeps the device type as the string form of getValues(), not as
			// the enum.
			appRunTimeInfo.setMobileSystem("" + mobileSystem.getValues());
			new AppRunTimeInfoDbService(context, appRunTimeInfo)
					.updateMobileSystem(mobileSystem);
			Logger.info(TAG, "设置设备类型为：" + mobileSystem.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置网站类型
	 * 
	 * @param domaintype
	 */
	public static void setWebType(DoaminType domaintype) {
		// Plain assignment with no check; passing null reopens the init guard, and until init runs
		// again the record methods fail on webType.getName() and store nothing.
		CdeleduAgent.webType = domaintype;
	}

	/**
	 * 设置是否收集用户信息
	 * @param state true为收集数据，false为不收集数据
	 */
	public static void setIsCollectInfo(boolean state) {
		isCollectInfo = state;
	}

	/**
	 * 收集用户注册信息
	 * 
	 * @param uid
	 *            用户uid
	 * @param mobile
	 *            用户手机号
	 * @param userName
	 *            用户name
	 */
	public static void registerUser(String uid, String mobile, String userName) {
		// Both uid and userName must be non-empty; mobile is not checked and is stored as given.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(uid)) {
					Logger.error(TAG, "registerUser()中uid不可为空");
					return;
				}
				if (StringUtils.isEmpty(userName)) {
					Logger.error(TAG, "registerUser()中userName不可为空");
					return;
				}
				// In debug mode, or before init, nothing is stored, yet the info log at the end of
				// the method is still written, so the log alone does not show whether a row was
				// saved.
				if (!Preference.isDebug && appRunTimeInfo != null) {
					UserRegisterInfo userRegisterInfo = new UserRegisterInfo();
					userRegisterInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					// The datatype string labels the record kind in the combined upload, where
					// rows of several kinds are sent in one list.
					userRegisterInfo.setDatatype("register"); // 数据类型
					userRegisterInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					userRegisterInfo.setLatitude(gps.getGPSLocation()); // 坐标
					userRegisterInfo.setMobile(mobile); // 手机号
					userRegisterInfo.setRegisterdate(TimeUtil.getCurrentDate()); // 注册时间
					userRegisterInfo.setUserid(uid); // 用户uid
					userRegisterInfo.setUsername(userName); // 用户name
					// Reads the shared site type; if it is null this throws, and the catch drops
					// the whole record.
					userRegisterInfo.setWebsite(webType.getName()); // 网站类型
					UserRegisterDbService userRegisterDbService = new UserRegisterDbService(
							context);
					userRegisterDbService
							.insertUserRegisterInfo(userRegisterInfo);
				}
				Logger.info(TAG, "收集用户注册信息");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 收集用户登陆信息
	 * 
	 * @param uid
	 *            用户id
	 * @param userName
	 *            用户名
	 */
	public static void loginUser(String uid, String userName) {
		// Same checks as registerUser; besides storing the login row, it records the uid on the
		// shared run-time object and in its database row.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(uid)) {
					Logger.error(TAG, "loginUser()中uid不可为空");
					return;
				}
				if (StringUtils.isEmpty(userName)) {
					Logger.error(TAG, "loginUser()中userName不可为空");
					return;
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					UserLoginInfo userLoginInfo = new UserLoginInfo();
					userLoginInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					userLoginInfo.setDatatype("login"); // 数据类型
					userLoginInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					userLoginInfo.setLatitude(gps.getGPSLocation()); // 坐标
					userLoginInfo.setLogindate(TimeUtil.getCurrentDate()); // 登录时间
					userLoginInfo.setUserid(uid); // 用户id
					userLoginInfo.setUsername(userName); // 用户名
					userLoginInfo.setWebsite(webType.getName()); // 网站类型
					UserLoginDbService userLoginDbService = new UserLoginDbService(
							context);
					userLoginDbService.insertUserLoginInfo(userLoginInfo);

					// The uid is set in memory first and then persisted through a new service
					// bound to the same object, so the run-time row now names this user.
					appRunTimeInfo.setUid(uid);
					AppRunTimeInfoDbService appRunTimeInfoDbService = new AppRunTimeInfoDbService(
							context, appRunTimeInfo);
					appRunTimeInfoDbService.updateUid(uid); // 更新上次登录的用户id

				}
				// Both messages are logged even when debug mode or a missing run-time object
				// skipped the storing and the uid update.
				Logger.info(TAG, "收集用户登录信息");
				Logger.info(TAG, "设置用户登录ID成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 被阻止登陆用户信息
	 * 
	 * @param uid
	 *            用户uid
	 * @param userName
	 *            用户name
	 */
	public static void preventUserLogin(String uid, String userName) {
		// Requires uid and userName like loginUser, but it takes the network, system, model,
		// versions and operator from the shared run-time object instead of the GPS helper.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(uid)) {
					Logger.error(TAG, "preventUserLogin()中uid不可为空");
					return;
				}
				if (StringUtils.isEmpty(userName)) {
					Logger.error(TAG, "preventUserLogin()中userName不可为空");
					return;
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					PreventUserInfo preventUserInfo = new PreventUserInfo();
					preventUserInfo
							.setA_datatype("prevent_user"); // 数据类型
					preventUserInfo.setB_userid(uid); // 用户uid
					preventUserInfo.setC_username(userName); // 用户name
					preventUserInfo.setD_appkey(appRunTimeInfo.getAppKey()); // appKey
					preventUserInfo.setE_network(appRunTimeInfo.getNetType()); // 网络类型
					preventUserInfo.setF_system(appRunTimeInfo
							.getMobileSystem()); // 设备类型
					preventUserInfo.setG_model(appRunTimeInfo.getMobileModel());
					preventUserInfo.setH_systemversion(appRunTimeInfo
							.getSystemVersion());
					preventUserInfo.setI_appversion(appRunTimeInfo
							.getAppVersion());
					preventUserInfo.setJ_operator(appRunTimeInfo.getOperator()); // 运营商
					// The coordinate is stored as an empty string here, while the other record
					// methods ask the GPS helper for a location.
					preventUserInfo.setK_latitude(""); // 坐标
					preventUserInfo
							.setL_deviceid(appRunTimeInfo.getDeviceId()); // deviceId
					// The current time is taken when the record is built, so it marks when this
					// call was made.
					preventUserInfo.setM_operatedate(TimeUtil.getCurrentDate()); // 被阻止时间

					PreventUserInfoDbService preventUserInfoDbService = new PreventUserInfoDbService(
							context);
					preventUserInfoDbService
							.insertPreventUserInfo(preventUserInfo);
				}
				Logger.info(TAG, "收集被阻止登录用户信息");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出登陆，清空用户ID
	 */
	public static void exitLogin() {
		// Unlike the record methods it ignores isCollectInfo and debug mode, and it clears the uid
		// only in memory: the run-time row keeps the uid written by loginUser's updateUid.
		try {
			if (appRunTimeInfo != null) {
				appRunTimeInfo.setUid("");
				Logger.info(TAG, "退出登录，清空用户ID");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 课程点播视屏信息
	 * 
	 * @param uid
	 *            用户id
	 * @param cwareId
	 *            课程id
	 * @param videoId
	 *            视屏id
	 * @param isCharge
	 *            是否收费 true/false
	 * @param beginTime
	 *            模块跳转时间
	 * @param requestUrl
	 *            课程视屏URL
	 */
	public static void courseUserPlayVideoRecord(String uid, String cwareId,
			String videoId, boolean isCharge, String beginTime,
			String requestUrl) {
		// uid is not checked and may be empty; cwareId, videoId, beginTime and requestUrl must all
		// be non-empty before anything is stored.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(cwareId)) {
					Logger.error(TAG, "courseUserPlayVideoRecord()中cwareid不可为空");
					return;
				}
				if (StringUtils.isEmpty(videoId)) {
					Logger.error(TAG, "courseUserPlayVideoRecord()中videoid不可为空");
					return;
				}
				if (StringUtils.isEmpty("" + isCharge)) {
					Logger.error(TAG, "courseUserPlayVideoRecord()中isCharge不可为空");
					return;
				}
				if (StringUtils.isEmpty(beginTime)) {
					Logger.error(TAG, "courseUserPlayVideoRecord()中beginTime不可为空");
					return;
				}
				if (StringUtils.isEmpty(requestUrl)) {
					Logger.error(TAG, "courseUserPlayVideoRecord()中requestUrl不可为空");
					return;
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					VideoInfo videoInfo = new VideoInfo();
					videoInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					videoInfo.setBeginningtime(beginTime); // 模块跳转时间
					videoInfo.setCwareid(cwareId); // 课程id
					videoInfo.setDatatype("videoplay_video"); // 数据类型
					videoInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					// The boolean is stored as the string "true" or "false".
					videoInfo.setIscharge("" + isCharge); // 是否收费
					videoInfo.setLatitude(gps.getGPSLocation()); // 坐标
					videoInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					videoInfo.setRequestutl(requestUrl); // 课程视频URL
					// The access type is always stored as "http", whatever scheme requestUrl has.
					videoInfo.setUrltype("http"); // 网络访问方式
					videoInfo.setUserid(uid); // 用户id
					videoInfo.setVideoid(videoId); // 视频id
					videoInfo.setWebsite(webType.getName()); // 网站类型
					VideoInfoDbService videoInfoDbService = new VideoInfoDbService(
							context);
					videoInfoDbService.insertVideoInfo(videoInfo);
				}
				Logger.info(TAG, "收集用户看课视频信息");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 课程点播视频位置信息
	 * 
	 * @param uid
	 *            用户id
	 * @param cwareId
	 *            课程id
	 * @param videoId
	 *            视频id
	 * @param endTime
	 *            模块跳出时间
	 * @param playLen
	 *            播放时长
	 * @param requestUrl
	 *            课程视频URL
	 */
	public static void courseUserPlayVideoPositionRecord(String uid,
			String cwareId, String videoId, String endTime, String playLen,
			String requestUrl) {
		// Pairs with courseUserPlayVideoRecord: this one stores endTime and playLen as given, with
		// no parsing, and its rows are uploaded only once more than 40 have built up.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(cwareId)) {
					Logger.error(TAG, "courseUserPlayVideoPositionRecord()中cwareid不可为空");
					return;
				}
				if (StringUtils.isEmpty(videoId)) {
					Logger.error(TAG,
							"courseUserPlayVideoPositionRecord()中videoid不可为空");
					return;
				}
				if (StringUtils.isEmpty(endTime)) {
					Logger.error(TAG,
							"courseUserPlayVideoPositionRecord()中endTime不可为空");
					return;
				}
				if (StringUtils.isEmpty(playLen)) {
					Logger.error(TAG,
							"courseUserPlayVideoPositionRecord()中playlen不可为空");
					return;
				}
				if (StringUtils.isEmpty(requestUrl)) {
					Logger.error(TAG,
							"courseUserPlayVideoPositionRecord()中requestUrl不可为空");
					return;
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					VideoPlayInfo videoPlayInfo = new VideoPlayInfo();
					videoPlayInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					videoPlayInfo.setEndtime(endTime); // 模块跳出时间
					videoPlayInfo.setCwareid(cwareId); // 课程id
					// The "videoplay_play" label marks these rows, which are kept in their own
					// table and uploaded separately from the start-of-play records.
					videoPlayInfo.setDatatype("videoplay_play"); // 数据类型
					videoPlayInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					videoPlayInfo.setPlaylen(playLen);
					videoPlayInfo.setLatitude(gps.getGPSLocation()); // 坐标
					videoPlayInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					videoPlayInfo.setRequestutl(requestUrl); // 课程视频URL
					videoPlayInfo.setUserid(uid); // 用户id
					videoPlayInfo.setVideoid(videoId); // 视频id
					videoPlayInfo.setWebsite(webType.getName()); // 网站类型
					VideoPlayInfoDbService videoPlayInfoDbService = new VideoPlayInfoDbService(
							context);
					videoPlayInfoDbService.insertVideoPlayInfo(videoPlayInfo);
				}
				Logger.info(TAG, "收集用户看课信息");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 课程笔记信息记录
	 * 
	 * @param uid
	 *            用户uid
	 * @param cwareId
	 *            课程id
	 * @param videoId
	 *            视频id
	 * @param playPosition
	 *            视频播放时间点
	 * @param noteContent
	 *            笔记内容
	 * @param jyId
	 *            云笔记ID
	 * @param requestUrl
	 *            笔记所在视频的URL地址
	 */
	public static void courseUserNoteRecord(String uid, String cwareId,
			String videoId, String playPosition, String noteContent,
			String jyId, String requestUrl) {
		// requestUrl is the one parameter besides uid that is not checked, so a note row can be
		// stored with an empty video address.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(cwareId)) {
					Logger.error(TAG, "courseUserNoteRecord()中cwareid不可为空");
					return;
				}
				if (StringUtils.isEmpty(videoId)) {
					Logger.error(TAG, "courseUserNoteRecord()中videoid不可为空");
					return;
				}
				if (StringUtils.isEmpty(playPosition)) {
					Logger.error(TAG, "courseUserNoteRecord()中playposition不可为空");
					return;
				}
				if (StringUtils.isEmpty(noteContent)) {
					Logger.error(TAG, "courseUserNoteRecord()中notecontent不可为空");
					return;
				}
				if (StringUtils.isEmpty(jyId)) {
					Logger.error(TAG, "courseUserNoteRecord()中jyid不可为空");
					return;
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					NoteInfo noteInfo = new NoteInfo();
					noteInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					noteInfo.setPlayposition(playPosition); // 视频播放时间点
					noteInfo.setCwareid(cwareId); // 课程id
					noteInfo.setDatatype("videoplay_note"); // 数据类型
					noteInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					// The regular expression removes every tab, newline and carriage return,
					// keeping the note on one line; for example, "line one\nline two" is stored as
					// "line oneline two".
					noteInfo.setNotecontent(noteContent.replaceAll(
							"\t|\n|\r", "")); // 笔记内容
					noteInfo.setJyid(jyId); // 云笔记ID
					noteInfo.setLatitude(gps.getGPSLocation()); // 坐标
					noteInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					noteInfo.setRequestutl(requestUrl); // 视频地址
					noteInfo.setUserid(uid); // 用户id
					noteInfo.setVideoid(videoId); // 视频id
					noteInfo.setWebsite(webType.getName()); // 网站类型
					NoteInfoDbService noteInfoDbService = new NoteInfoDbService(
							context);
					noteInfoDbService.insertNoteInfo(noteInfo);
				}
				Logger.info(TAG, "收集用户笔记信息");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 课程点播视频交互操作信息
	 * 
	 * @param uid
	 *            用户id
	 * @param cwareId
	 *            课程id
	 * @param videoId
	 *            视频id
	 * @param type
	 *            操作类型
	 * @param beforeTime
	 *            操作前时间点
	 * @param afterTime
	 *            操作后时间点
	 * @param speedNum
	 *            速度
	 * @param effect
	 *            效果
	 * @param lighter
	 *            颜色
	 * @param requestUrl
	 *            视频请求地址
	 */
	public static void courseUserActionRecord(String uid, String cwareId,
			String videoId, ActionType type, String beforeTime,
			String afterTime, String speedNum, String effect, String lighter,
			String requestUrl) {
		// cwareId, videoId and beforeTime are always required; afterTime never is, and the other
		// fields are required only for the action type that uses them.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(cwareId)) {
					Logger.error(TAG, "courseUserActionRecord()中cwareid不可为空");
					return;
				}
				if (StringUtils.isEmpty(videoId)) {
					Logger.error(TAG, "courseUserActionRecord()中videoid不可为空");
					return;
				}
				if (StringUtils.isEmpty(beforeTime)) {
					Logger.error(TAG, "courseUserActionRecord()中beforeTime不可为空");
					return;
				}
				// type must not be null: equals is called on it, so null throws, the catch prints
				// it, and nothing is stored.
				if (type.equals(ActionType.CHANGE_SPEED)) {
					// A speed change needs speedNum; for example, CHANGE_SPEED with an empty
					// speedNum logs an error and stores nothing.
					if (StringUtils.isEmpty(speedNum)) {
						Logger.error(TAG, "courseUserActionRecord()中speedNum不可为空");
						return;
					}
				}
				// Video effect changes, volume settings and font or background settings all carry
				// their value in effect, so each of these three types requires it.
				if (type.equals(ActionType.CHANGE_VIDEO_EFFECT)) {
					if (StringUtils.isEmpty(effect)) {
						Logger.error(TAG, "视频效果切换：" + "courseUserActionRecord()中effect不可为空");
						return;
					}
				}
				if (type.equals(ActionType.VOLUME)) {
					if (StringUtils.isEmpty(effect)) {
						Logger.error(TAG, "设置音量：" + "courseUserActionRecord()中effect不可为空");
						return;
					}
				}
				if (type.equals(ActionType.SET_FRONT_OR_BG)) {
					if (StringUtils.isEmpty(effect)) {
						Logger.error(TAG, "设置字体和背景颜色："
								+ "courseUserActionRecord()中effect不可为空");
						return;
					}
				}
				// Only SET_COLOR requires lighter; for the other action types it is stored as
				// given, even if empty.
				if (type.equals(ActionType.SET_COLOR)) {
					if (StringUtils.isEmpty(lighter)) {
						Logger.error(TAG, "courseUserActionRecord()中lighter不可为空");
						return;
					}
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					OperatInfo operatInfo = new OperatInfo();
					operatInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					// The action type is stored as the string of its getValues() number, not as
					// the enum name.
					operatInfo.setOperatetype("" + type.getValues()); // 操作类型
					operatInfo.setBeforetime(beforeTime); // 操作前时间点
					operatInfo.setAftertime(afterTime); // 操作后时间点
					// Contrast and saturation are always stored as empty strings; the method has
					// no parameters for them.
					operatInfo.setContrast(""); // 对比度
					operatInfo.setEffect(effect); // 效果
					operatInfo.setLighter(lighter); // 颜色
					operatInfo.setSaturation(""); // 饱和度
					operatInfo.setSpeednum(speedNum); // 速度
					operatInfo.setCwareid(cwareId); // 课程id
					operatInfo.setDatatype("videoplay_operate"); // 数据类型
					operatInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					operatInfo.setLatitude(gps.getGPSLocation()); // 坐标
					operatInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					operatInfo.setRequestutl(requestUrl); // 视频地址
					operatInfo.setUserid(uid); // 用户id
					operatInfo.setVideoid(videoId); // 视频id
					operatInfo.setWebsite(webType.getName()); // 网站类型
					OperatInfoDbService operatInfoDbService = new OperatInfoDbService(
							context);
					operatInfoDbService.insertOperatInfo(operatInfo);
				}
				Logger.info(TAG, "收集用户笔记信息");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除用户视频信息
	 * 
	 * @param uid
	 *            用户id
	 * @param cwareId
	 *            课程id
	 * @param videoId
	 *            删除视频id
	 */
	public static void courseUserDeleteVideoRecord(String uid, String cwareId,
			String videoId) {
		// Only cwareId and videoId are required; uid may be empty.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(cwareId)) {
					Logger.error(TAG, "courseUserDeleteVideoRecord()中cwareid不可为空");
					return;
				}
				if (StringUtils.isEmpty(videoId)) {
					Logger.error(TAG, "courseUserDeleteVideoRecord()中videoid不可为空");
					return;
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					DeleteInfo deleteInfo = new DeleteInfo();
					deleteInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					deleteInfo.setCwareid(cwareId); // 课程id
					deleteInfo.setDatatype("videoplay_del"); // 数据类型
					// Two separate getCurrentDate() calls fill the delete date and the operation
					// date, so the two values can differ if the clock moves on between them.
					deleteInfo.setDeldate(TimeUtil.getCurrentDate()); // 删除时间
					deleteInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					deleteInfo.setLatitude(gps.getGPSLocation()); // 坐标
					deleteInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					deleteInfo.setUserid(uid); // 用户id
					deleteInfo.setVideoid(videoId); // 视频id
					deleteInfo.setWebsite(webType.getName()); // 网站类型
					DeleteInfoDbService deleteInfoDbService = new DeleteInfoDbService(
							context);
					deleteInfoDbService.insertDeleteInfo(deleteInfo);
				}
				Logger.info(TAG, "收集用户删除视频信息");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载用户视频信息
	 * 
	 * @param uid
	 *            用户id
	 * @param cwareId
	 *            课程id
	 * @param videoId
	 *            下载视频id
	 */
	public static void courseUserDownloadVideoRecord(String uid,
			String cwareId, String videoId) {
		// Same checks as the delete record; rows go to their own table, which is uploaded only
		// once more than 30 rows have built up.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(cwareId)) {
					Logger.error(TAG, "courseUserDownloadVideoRecord()中cwareid不可为空");
					return;
				}
				if (StringUtils.isEmpty(videoId)) {
					Logger.error(TAG, "courseUserDownloadVideoRecord()中videoid不可为空");
					return;
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					DownloadVideoInfo downloadVideoInfo = new DownloadVideoInfo();
					downloadVideoInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					downloadVideoInfo.setCwareid(cwareId); // 课程id
					downloadVideoInfo.setDatatype("videoplay_down"); // 数据类型
					downloadVideoInfo.setDowndate(TimeUtil.getCurrentDate()); // 下载时间
					downloadVideoInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					downloadVideoInfo.setLatitude(gps.getGPSLocation()); // 坐标
					downloadVideoInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					downloadVideoInfo.setUserid(uid); // 用户id
					downloadVideoInfo.setVideoid(videoId); // 视频id
					downloadVideoInfo.setWebsite(webType.getName()); // 网站类型
					DownloadVideoInfoDbService downloadVideoInfoDbService = new DownloadVideoInfoDbService(
							context);
					downloadVideoInfoDbService
							.insertDownloadVideoInfo(downloadVideoInfo);
				}
				Logger.info(TAG, "收集用户下载视频信息");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户试卷和视频做题的信息
	 * 
	 * @param uid
	 *            用户id
	 * @param courseId
	 *            课程id
	 * @param paperId
	 *            试卷id
	 * @param pointId
	 *            考点id
	 * @param unitId
	 *            单元id
	 * @param questionId
	 *            问题id
	 * @param favId
	 *            是否收藏id
	 */
	public static void examUserRecord(String uid, String courseId,
			String paperId, String pointId, String unitId, String questionId,
			Boolean favId) {
		// courseId and questionId must be non-empty; paperId, pointId, unitId and uid are stored
		// as given.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(courseId)) {
					Logger.error(TAG, "examUserRecord()中courseid不可为空");
					return;
				}

				if (StringUtils.isEmpty(questionId)) {
					Logger.error(TAG, "examUserRecord()中questionid不可为空");
					return;
				}
				// favId must not be null, because toString() is called on it; a null value throws,
				// the catch prints it, and nothing is stored. A non-null Boolean is stored as
				// "true" or "false".
				if (StringUtils.isEmpty(favId.toString())) {
					Logger.error(TAG, "examUserRecord()中favid不可为空");
					return;
				}

				if (!Preference.isDebug && appRunTimeInfo != null) {
					UserDoProblemInfo userDoProblemInfo = new UserDoProblemInfo();
					userDoProblemInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					userDoProblemInfo.setCourseid(courseId); // 课程id
					userDoProblemInfo.setDatatype("qz"); // 数据类型
					userDoProblemInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					userDoProblemInfo.setExamdate(TimeUtil.getCurrentDate()); // 考试时间
					userDoProblemInfo.setQuestionid(questionId); // 问题id
					userDoProblemInfo.setFavid(favId.toString()); // 是否收藏id
					userDoProblemInfo.setLatitude(gps.getGPSLocation()); // 坐标
					userDoProblemInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					userDoProblemInfo.setPaperid(paperId); // 试卷id
					userDoProblemInfo.setPointid(pointId); // 考点id
					userDoProblemInfo.setUnitid(unitId); // 单元id
					userDoProblemInfo.setUserid(uid); // 用户id
					userDoProblemInfo.setWebsite(webType.getName()); // 网站类型
					UserDoProblemInfoDbService userDoProblemInfoDbService = new UserDoProblemInfoDbService(
							context);
					userDoProblemInfoDbService
							.insertUserDoProblemInfo(userDoProblemInfo);
				}
				Logger.info(TAG, "收集用户做题信息");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户电子题册做题信息
	 * 
	 * @param uid
	 *            用户id
	 * @param ebookId
	 *            电子题册id
	 * @param paperId
	 *            试卷id
	 * @param chapterId
	 *            章id
	 * @param sectionId
	 *            节id
	 * @param questionId
	 *            问题id
	 * @param userAnswer
	 *            用户答案
	 */
	public static void examEbookRecord(String uid, String ebookId,
			String paperId, String chapterId, String sectionId,
			String questionId, String userAnswer) {
		// Shares the entity and table of examUserRecord but changes what the fields hold: the
		// ebook id goes into courseid, chapter into pointid, section into unitid and the user's
		// answer into favid, with "ebook_qz" as the datatype.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(ebookId)) {
					Logger.error(TAG, "examEbookRecord()中ebookID不可为空");
					return;
				}

				if (StringUtils.isEmpty(chapterId)) {
					Logger.error(TAG, "examEbookRecord()中chaptered不可为空");
					return;
				}
				if (StringUtils.isEmpty(sectionId)) {
					Logger.error(TAG, "examEbookRecord()中sectionid不可为空");
					return;
				}
				if (StringUtils.isEmpty(questionId)) {
					Logger.error(TAG, "examEbookRecord()中questionid不可为空");
					return;
				}
				if (StringUtils.isEmpty(userAnswer)) {
					Logger.error(TAG, "examEbookRecord()中useranswer不可为空");
					return;
				}
				// paperId is the one id not checked here, so an ebook record may carry an empty
				// paper id.
				if (!Preference.isDebug && appRunTimeInfo != null) {
					UserDoProblemInfo userDoProblemInfo = new UserDoProblemInfo();
					userDoProblemInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					userDoProblemInfo.setCourseid(ebookId); // 电子题册id
					userDoProblemInfo.setDatatype("ebook_qz"); // 数据类型
					userDoProblemInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					userDoProblemInfo.setExamdate(TimeUtil.getCurrentDate()); // 考试时间
					userDoProblemInfo.setQuestionid(questionId); // 问题id
					userDoProblemInfo.setFavid(userAnswer); // 用户答案
					userDoProblemInfo.setLatitude(gps.getGPSLocation()); // 坐标
					userDoProblemInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					userDoProblemInfo.setPaperid(paperId); // 试卷id
					userDoProblemInfo.setPointid(chapterId); // 章id
					userDoProblemInfo.setUnitid(sectionId); // 节id
					userDoProblemInfo.setUserid(uid); // 用户id
					userDoProblemInfo.setWebsite(webType.getName()); // 网站类型
					UserDoProblemInfoDbService userDoProblemInfoDbService = new UserDoProblemInfoDbService(
							context);
					// This path calls updateUserDoProblemInfo where examUserRecord calls
					// insertUserDoProblemInfo, so how this row reaches the table depends on that
					// service method.
					userDoProblemInfoDbService
							.updateUserDoProblemInfo(userDoProblemInfo);
				}
				Logger.info(TAG, "收集用户做题信息");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户答疑信息
	 * 
	 * @param uid
	 *            用户id
	 * @param contentType
	 *            内容类型ID
	 * @param chapterId
	 *            章id
	 * @param pageId
	 *            页面id
	 * @param themeId
	 *            主题id
	 * @param siteCourseId
	 *            课程id
	 * @param floor
	 *            是第几个问题
	 */
	public static void faqUserRecord(String uid, String contentType,
			String chapterId, String pageId, String themeId,
			String siteCourseId, String floor) {
		// Only contentType and siteCourseId are required; chapterId, pageId, themeId, floor and
		// uid are stored as given.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(contentType)) {
					Logger.error(TAG, "faqUserRecord()中contentType不可为空");
					return;
				}
				if (StringUtils.isEmpty(siteCourseId)) {
					Logger.error(TAG, "faqUserRecord()中siteCourseid不可为空");
					return;
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					UserAnswerInfo userAnswerInfo = new UserAnswerInfo();
					userAnswerInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					userAnswerInfo.setChapterid(chapterId); // 章id
					userAnswerInfo.setContenttype(contentType); // 内容类型ID
					userAnswerInfo.setDatatype("faq"); // 数据类型
					userAnswerInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					userAnswerInfo.setFloor(floor); // 是第几个问题
					userAnswerInfo.setLatitude(gps.getGPSLocation()); // 坐标
					userAnswerInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					userAnswerInfo.setPageid(pageId); // 页面id
					userAnswerInfo.setSitecourseid(siteCourseId); // 课程id
					userAnswerInfo.setThemeid(themeId); // 主题id
					userAnswerInfo.setUserid(uid); // 用户id
					userAnswerInfo.setWebsite(webType.getName()); // 网站类型
					UserAnswerInfoDbService userAnswerInfoDbService = new UserAnswerInfoDbService(
							context);
					userAnswerInfoDbService.insertUserAnswerInfo(userAnswerInfo);
				}
				Logger.info(TAG, "收集用户答疑信息");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户购课信息
	 * 
	 * @param uid
	 *            用户id
	 * @param subjectId
	 *            科目ID
	 * @param courseId
	 *            课程id
	 */
	public static void courseUserBuy(String uid, String subjectId,
			String courseId) {
		// subjectId and courseId must be non-empty; the pay date and operation date both come from
		// the clock at call time.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(subjectId)) {
					Logger.error(TAG, "courseUserBuy()中subjectid不可为空");
					return;
				}
				if (StringUtils.isEmpty(courseId)) {
					Logger.error(TAG, "courseUserBuy()中courseid不可为空");
					return;
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					UserBuyClassInfo userBuyClassInfo = new UserBuyClassInfo();
					userBuyClassInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					userBuyClassInfo.setCourseid(courseId); // 课程id
					userBuyClassInfo.setDatatype("paycourse"); // 数据类型
					userBuyClassInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					userBuyClassInfo.setLatitude(gps.getGPSLocation()); // 坐标
					userBuyClassInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					userBuyClassInfo.setPaydate(TimeUtil.getCurrentDate()); // 支付时间
					userBuyClassInfo.setSubjectid(subjectId); // 科目id
					userBuyClassInfo.setUserid(uid); // 用户id
					userBuyClassInfo.setWebsite(webType.getName()); // 网站类型
					UserBuyClassInfoDbService userBuyClassInfoDbService = new UserBuyClassInfoDbService(
							context);
					userBuyClassInfoDbService
							.insertUserBuyClassInfo(userBuyClassInfo);
				}
				Logger.info(TAG, "收集用户购课信息");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户购书信息
	 * 
	 * @param uid
	 *            用户id
	 * @param bookId
	 *            书id
	 */
	public static void bookUserBuy(String uid, String bookId) {
		// Only bookId is required; these rows are part of the combined batch that is uploaded
		// whenever any of those eight tables has data.
		try {
			if (isCollectInfo) {
				if (StringUtils.isEmpty(bookId)) {
					Logger.error(TAG, "bookUserBuy()中bookid不可为空");
					return;
				}
				if (!Preference.isDebug && appRunTimeInfo != null) {
					UserBuyBookInfo userBuyBookInfo = new UserBuyBookInfo();
					userBuyBookInfo.setAppkey(appRunTimeInfo.getAppKey()); // appKey
					userBuyBookInfo.setBookid(bookId); // 书id
					userBuyBookInfo.setDatatype("paybook"); // 数据类型
					userBuyBookInfo.setDeviceid(appRunTimeInfo.getDeviceId()); // deviceId
					userBuyBookInfo.setLatitude(gps.getGPSLocation()); // 坐标
					userBuyBookInfo.setOperdate(TimeUtil.getCurrentDate()); // 操作时间
					userBuyBookInfo.setPaydate(TimeUtil.getCurrentDate()); // 支付时间
					userBuyBookInfo.setUserid(uid); // 用户id
					userBuyBookInfo.setWebsite(webType.getName()); // 网站类型
					UserBuyBookInfoDbService userBuyBookInfoDbService = new UserBuyBookInfoDbService(
							context);
					userBuyBookInfoDbService.insertUserBuyBookInfo(userBuyBookInfo);
				}
				Logger.info(TAG, "收集用户购书信息");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传手机信息、用户行为轨迹信息(不在新线程中执行，主要用于外部开启的线程)
	 */
	public static void uploadAppCollectDataNoThread() {
		// Runs on the caller's thread and ignores both isCollectInfo and debug mode, so calling it
		// directly uploads even in debug. It uses the static context, so it belongs after init and
		// before release.
		try {
			// One mixed list gathers the eight kinds of record sent together; the entities have no
			// common type here, so the list holds Object.
			final List<Object> dataList = new ArrayList<Object>();// 所有需要上传的数据集合
			// 本地数据库查询用户注册信息
			UserRegisterDbService userRegisterDbService = new UserRegisterDbService(
					context);
			List<UserRegisterInfo> list = userRegisterDbService
					.getUserRegisterInfos();
			// A null or empty result adds nothing, and the kind is simply missing from the batch.
			if (list != null && list.size() > 0)
				dataList.addAll(list);

			// 本地数据库查询用户登录信息
			UserLoginDbService userLoginDbService = new UserLoginDbService(
					context);
			List<UserLoginInfo> userLoginInfoList = userLoginDbService
					.getUserLoginInfos();
			if (userLoginInfoList != null && userLoginInfoList.size() > 0)
				dataList.addAll(userLoginInfoList);
			// 本地数据库查询被阻止登录用户信息
			PreventUserInfoDbService preventUserInfoDbService = new PreventUserInfoDbService(
					context);
			List<PreventUserInfo> preventUserInfoList = preventUserInfoDbService
					.getPreventUserInfos();
			if (preventUserInfoList != null && preventUserInfoList.size() > 0)
				dataList.addAll(preventUserInfoList);
			// 本地数据库查询课程点播视屏信息
			VideoInfoDbService videoInfoDbService = new VideoInfoDbService(
					context);
			List<VideoInfo> videoInfoList = videoInfoDbService.getVideoInfos();
			if (videoInfoList != null && videoInfoList.size() > 0)
				dataList.addAll(videoInfoList);
			// 本地数据库查询课程笔记信息
			NoteInfoDbService noteInfoDbService = new NoteInfoDbService(context);
			List<NoteInfo> noteInfoList = noteInfoDbService.getNoteInfos();
			if (noteInfoList != null && noteInfoList.size() > 0)
				dataList.addAll(noteInfoList);
			// 本地数据库查询用户答疑信息
			UserAnswerInfoDbService userAnswerInfoDbService = new UserAnswerInfoDbService(
					context);
			List<UserAnswerInfo> userAnswerInfoList = userAnswerInfoDbService
					.getUserAnswerInfos();
			if (userAnswerInfoList != null && userAnswerInfoList.size() > 0)
				dataList.addAll(userAnswerInfoList);
			// 本地数据库查询用户购课信息
			UserBuyClassInfoDbService userBuyClassInfoDbService = new UserBuyClassInfoDbService(
					context);
			List<UserBuyClassInfo> userBuyClassInfoList = userBuyClassInfoDbService
					.getUserBuyClassInfos();
			if (userBuyClassInfoList != null && userBuyClassInfoList.size() > 0)
				dataList.addAll(userBuyClassInfoList);
			// 本地数据库查询用户购书信息
			UserBuyBookInfoDbService userBuyBookInfoDbService = new UserBuyBookInfoDbService(
					context);
			List<UserBuyBookInfo> listBuyBook = userBuyBookInfoDbService.getUserBuyBookInfos();
			if (listBuyBook != null && listBuyBook.size() > 0)
				dataList.addAll(listBuyBook);
			
			// The first eight kinds of record are sent together in one request as soon as any
			// exist; the rows sent are deleted only if that single upload reports success, so a
			// failed send keeps every row for the next call.
			if (dataList.size() > 0) {
				// Each table is cleared in full after success; rows inserted by another thread
				// between the read and the clear would be deleted without having been sent.
				if (UploadAppInfo.upload(dataList, context)) {
					userRegisterDbService.clearTableUserRegisterInfo();
					userLoginDbService.clearTableUserLoginInfo();
					preventUserInfoDbService.clearTablePreventUserInfo();
					videoInfoDbService.clearTableVideoInfo();
					noteInfoDbService.clearTableNoteInfo();
					userAnswerInfoDbService.clearTableUserAnswerInfo();
					userBuyClassInfoDbService.clearTableUserBuyClassInfo();
					userBuyBookInfoDbService.clearTableUserBuyBookInfo();
				}
				// Emptied whether the upload worked or not; the rows stay in the database on
				// failure, so the next call reads and sends them again.
				dataList.clear();
			}

			// 本地数据库查询课程看课信息
			VideoPlayInfoDbService videoPlayInfoDbService = new VideoPlayInfoDbService(
					context);
			List<VideoPlayInfo> videoPlayInfoList = videoPlayInfoDbService
					.getVideoPlayInfos();
			// Play records are held back until there are more than 40 of them, so a list of
			// exactly 40 is not sent; a successful upload deletes just the rows that were read.
			if (videoPlayInfoList != null && videoPlayInfoList.size() > 40)
				if (UploadAppInfo.upload(videoPlayInfoList, context))
					videoPlayInfoDbService.clearTableVideoPlayInfo();
			// 本地数据库查询课程点播视频交互操作信息
			OperatInfoDbService operatInfoDbService = new OperatInfoDbService(
					context);
			List<OperatInfo> operatInfoList = operatInfoDbService
					.getOperatInfos();
			// Same rule as the play records: more than 40 rows are needed before an upload, and
			// success deletes the rows sent.
			if (operatInfoList != null && operatInfoList.size() > 40)
				if (UploadAppInfo.upload(operatInfoList, context))
					operatInfoDbService.clearTableOperatInfo();
			// 本地数据库查询用户做题信息
			UserDoProblemInfoDbService userDoProblemInfoDbService = new UserDoProblemInfoDbService(
					context);
			List<UserDoProblemInfo> userDoProblemInfoList = userDoProblemInfoDbService
					.getUserDoProblemInfos();
			// This table holds both the exam records and the ebook records, so both kinds count
			// toward the 40-row threshold and are sent in the same upload.
			if (userDoProblemInfoList != null
					&& userDoProblemInfoList.size() > 40)
				if (UploadAppInfo.upload(userDoProblemInfoList, context))
					userDoProblemInfoDbService.clearTableUserDoProblemInfo();
			// 本地数据库查询用户删除视屏信息
			DeleteInfoDbService deleteInfoDbService = new DeleteInfoDbService(
					context);
			List<DeleteInfo> deleteInfoList = deleteInfoDbService
					.getDeleteInfos();
			// Delete records use a smaller threshold: more than 20 rows are needed, so 20 waits
			// for the next call.
			if (deleteInfoList != null && deleteInfoList.size() > 20)
				if (UploadAppInfo.upload(deleteInfoList, context))
					deleteInfoDbService.clearTableDeleteVideoInfo();
			// 本地数据库查询用户下载视频信息
			DownloadVideoInfoDbService downloadVideoInfoDbService = new DownloadVideoInfoDbService(
					context);
			List<DownloadVideoInfo> downloadVideoInfoList = downloadVideoInfoDbService
					.getDownloadVideoInfos();
			// Download records need more than 30 rows; a successful upload clears the table.
			if (downloadVideoInfoList != null && downloadVideoInfoList.size() > 30)
				if (UploadAppInfo.upload(downloadVideoInfoList, context))
					downloadVideoInfoDbService.clearTableDownloadVideoInfo();
			
			// 将数据库查询整个表
			AppRunTimeInfoDbService appRunTimeInfoDbService = new AppRunTimeInfoDbService(
					context, appRunTimeInfo);
			List<AppRunTimeInfo> appRunTimeInfoList = appRunTimeInfoDbService
					.getAppRunTimeInfos();
			if (appRunTimeInfoList != null && appRunTimeInfoList.size() > 0) 
				if (appRunTimeInfoList.size() > 40)
					if (UploadMobileInfo.upload(DeviceUtils.getAppKey(context), appRunTimeInfoList, context)) {
						appRunTimeInfoDbService.clearTableAppRunTimeInfo();
						// After the table is emptied, the current run-time object is written back,
						// so the running session still has its row and later uid updates have a
						// row to change.
						appRunTimeInfoDbService.insertAppRunTimeInfo();
					}
		} catch (Exception e) {
			// Any exception ends the method at that step: uploads and clears already done stay
			// done, and the kinds after the failing step wait for the next call.
			e.printStackTrace();
		}
	}

	/**
	 * 上传手机信息、用户行为轨迹信息(异步执行)
	 */
	public static void uploadAppCollectData() {
		// In debug mode this method does nothing, so no thread starts and no upload happens.
		if (!Preference.isDebug) {
			// Each call starts its own thread, which runs the whole read, upload and clear
			// sequence once.
			new Thread(new Runnable() {
				@Override
				public void run() {
					uploadAppCollectDataNoThread();
				}
			}).start();
		}
	}
}

/*
 * Runs the update check for either app start (source SPLASH) or the settings screen (SETTING) and
 * drives the update dialog. checkUpdate sends the request, and callback decides whether the server
 * version is newer. It then calls handler.handleMessage directly, so the dialog is built within
 * the same call. The caller's callbackHandler gets 8 whenever the flow ends without a dialog or a
 * dialog button is pressed, and 7 when a dialog was built. The button handlers record ignored
 * versions and dates, open the download link, or exit the app for a forced update.
 */
package com.obdera.startup.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.startup.R;
import com.obdera.startup.cache.DeviceCacheManager;
import com.obdera.startup.config.ConfigManager;

public class Updater {
    public static String tempApkPath = "/temp.apk";
    private final String tag = "Updater";
    /**
     * Set by handleMessage, and read by showDialog and the button listeners.
     */
    private UpdateInfo updateInfo = null;

    //来源，SPLASH - APP启动时，SETTING - 设置点击
    private String source;
    /**
     * Created once, and later showDialog calls do nothing while it is set.
     */
    private UpdateDialog dialog;
    private Context context;
    /**
     * May be null, and every send to it is guarded.
     */
    private Handler callbackHandler;
    /**
     * 如果handler收到信息了，说明检测更新完毕
     * 到了检测更新完毕的环节，首页进行跳转
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with this what value are handled, and callback.onResult builds them.
            if (msg.what == 0x2b68) {
                updateInfo = (UpdateInfo) msg.obj;
                String info = updateInfo.getInfo();
                String newVersion = updateInfo.getVersionName();
                String ignoreDay = updateInfo.getIgnoreDay();
                // A missing or empty ignoreday means 0 days, so on SPLASH any earlier ignore
                // counts as expired and the dialog shows. A non-numeric value makes Long.parseLong
                // throw.
                long ignoreday = 0;
                if (ignoreDay != null && !ignoreDay.equals("")) {
                    ignoreday = Long.parseLong(updateInfo.getIgnoreDay());
                }

                //APP启动时
                if (source.equals("SPLASH")) {
                    //如果超过了忽略的时间，则弹出对话框
                    if (DateUtils.isIgnoreExpired(ignoreday)) {
                        showDialog(info, newVersion);
                    } else {
                        //如果handler不为空，则发送结束消息
                        if (callbackHandler != null) {
                            // Still inside the ignore window, so no dialog is shown and the caller
                            // is told to move on.
                            callbackHandler.sendEmptyMessage(8);
                        }
                    }
                } else {
                    //设置点击
                    showDialog(info, newVersion);
                }

            }
        }
    };

    /**
     * source must be non-null, because it is compared with equals.
     */
    public Updater(Context context, Handler callbackHandler, String source) {
        this.context = context;
        this.source = source;
        this.callbackHandler = callbackHandler;
    }

    private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //如果点击弹窗上的“立即更新”则直接跳转到相应网址
            dialog.dismiss();
            if (callbackHandler != null) {
                callbackHandler.sendEmptyMessage(8);
            }
            // The URL is opened with ACTION_VIEW, and FLAG_ACTIVITY_NEW_TASK lets a non-Activity
            // context start it. Unlike the other two listeners, this one does not call release.
            if(context != null && updateInfo != null && StringUtils.isNotEmpty(updateInfo.getDownloadPath())){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(updateInfo.getDownloadPath());
                intent.setData(content_url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    };
    //如果点击弹窗上的“忽略”则直接跳转
    private View.OnClickListener ignoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (callbackHandler != null) {
                callbackHandler.sendEmptyMessage(8);
            }
            if(updateInfo != null){
                // For a forced update the ignore button exits the app instead of recording
                // anything.
                if ("2".equals(updateInfo.getUpdate())) {
                    Logger.error(tag, context.getString(
                            R.string.update_force));
                    PackageUtils.exitApp(context);
                } else {
                    //记录版本
                    int version = Integer.parseInt(updateInfo
                            .getVersionCode());
                    if (ConfigManager.getInstance().getIgnoreVersion() < version) {
                        ConfigManager.getInstance().setIgnoreVersion(version);
                    }
                    //记录当前的时间
                    String today = DateUtils.getToday();
                    // DateUtils.isIgnoreExpired later measures from today's yyyyMMdd date and this
                    // flag.
                    DeviceCacheManager.getInstance().setUpdateIgnoreTime(today);
                    DeviceCacheManager.getInstance().setUpdateIgnore(true);
                    ToastUtils.showLong(
                            context,
                            "忽略后仍可在设置中手动升级");
                }
            }
            // Clears context, so any later showDialog call on this Updater only sends 8.
            release();
        }
    };
    //如果点击了“稍后更新”
    private View.OnClickListener laterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (callbackHandler != null) {
                callbackHandler.sendEmptyMessage(8);
            }
            release();
        }
    };

    /**
     * 展示升级弹窗
     * */
    private void showDialog(CharSequence info, String newVersion) {
        if(context != null){
            if(dialog == null){
                dialog = new UpdateDialog(context);

                if(!dialog.isShowing() && context != null){
                    // Showing first triggers onCreate, which builds the view, and getView would
                    // return null before that.
                    dialog.show();
                }

                UpdateDialog.UpdateDialogView view = dialog.getView();

                view.versionText.setText("V" + newVersion);
                if(info != null){
                    // The server info is rendered as HTML markup.
                    view.messageText.setText(Html.fromHtml(info.toString()));
                }

                //判断是否强制升级
                if (updateInfo != null){
                    // Both branches stop Back from cancelling the dialog. The forced branch also
                    // hides the close button, which leaves only the update button.
                    if(!"2".equals(updateInfo.getUpdate())) {
                        view.updateButton.setText("立即更新");
                        view.updateButton.setOnClickListener(updateClickListener);
                        dialog.setDismissable(false);
                    }else{
                        view.updateButton.setText("强制更新");
                        view.updateButton.setOnClickListener(updateClickListener);
                        dialog.hideCloseButton();
                        dialog.setDismissable(false);
                    }

                    //source表示触发来源
                    if(source.equals("SPLASH")){
                        //展示”忽略“按钮
                        //当是强制升级的版本时点击”忽略“按钮与点击”关闭“一样，都没有用
                        //强制升级是必须立刻升级的
                        if(!"2".equals(updateInfo.getUpdate())) {
                            view.closeButton.setOnClickListener(ignoreClickListener);
                        }
                    }else{
                        //展示”稍后升级“的按钮
                        view.closeButton.setOnClickListener(laterClickListener);
                    }

                }else {
                    if (callbackHandler != null) {
                        callbackHandler.sendEmptyMessage(8);
                    }
                }
            }
        }else{
            if (callbackHandler != null) {
                callbackHandler.sendEmptyMessage(8);
            }
        }
    }

    private void cancelDialog() {
        if (context != null)
            dialog.cancel();
    }

    /**
     * For example, update "1" with server vercode 12 and installed code 11 sets needUpdate.
     * Vercode 11 or update "0" does not, and on SETTING a toast then says the app is current.
     */
    private UpdateListener callback = new UpdateListener() {
        @Override
        public void onResult(UpdateInfo info) {
            //升级建议
            // 0-不升级 2-强制
            boolean needUpdate = false;

            if (info == null) {
                //如果出错则跳转到首页
                if (callbackHandler != null) {
                    callbackHandler.sendEmptyMessage(8);
                }
            } else {
                //如果建议更新
                if(!"0".equals(info.getUpdate())){
                    if(Integer.parseInt(info.getVersionCode()) >
                            DeviceUtils.getVersionCode(context)){
                        needUpdate = true;
                    }
                }

                if (needUpdate) {
                    Message msg = new Message();
                    msg.obj = info;
                    msg.what = 0x2b68;
                    // Called directly rather than sent, so the dialog already exists by the time
                    // it is checked below.
                    handler.handleMessage(msg);
                }else{
                    if(source.equals("SETTING")){
                        ToastUtils.showLong(context.getApplicationContext(), "已是最新版本");
                    }
                }

                // If an update is needed but the SPLASH ignore window is still open, handleMessage
                // has already sent 8 and no dialog was built, so nothing more is sent here.
                if (callbackHandler != null) {
                    //如果不需要升级（包括强制升级但版本不比已装的新），则直接跳转到主页
                    if(needUpdate != true){
                        callbackHandler.sendEmptyMessage(8);
                    }else if (dialog != null){
                        //如果是要弹窗的，则发送显示消息，取消ProgressDialog
                        callbackHandler.sendEmptyMessage(7);
                    }
                }
            }
        }

        @Override
        public void onError() {
            if(callbackHandler != null){
                callbackHandler.sendEmptyMessage(8);
            }
        }
    };

    /**
     * 检查更新
     * */
    public void checkUpdate(){
        String appKey = DeviceUtils.getAppKey(context);
        // Without an app key no request is made, and the caller continues at once.
        if (StringUtils.isNotEmpty(appKey)){
            String uid = DeviceCacheManager.getInstance().getUid();
            UpdateRequest request = new UpdateRequest();
            request.requestUpdate(uid,callback);
        }else{
            if(callbackHandler != null){
                callbackHandler.sendEmptyMessage(8);
            }
        }
    }

    public void release() {
        context = null;
        cancelDialog();
        // Asks the shared queue to cancel pending requests under the "Updater" tag.
        BaseVolleyApplication.getInstance().cancelPendingRequests(tag);
    }
}

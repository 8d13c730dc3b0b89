/*
 * Background service that, while it exists, listens for the upload-log broadcast and starts a
 * LogUploader for each one. The receiver is registered in onCreate and unregistered in onDestroy.
 * The Handler given to each uploader only logs messages 104 and 105 as success and failure.
 */
package com.obdera.startup.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.obdera.framework.log.Logger;
import com.obdera.startup.upload.LogUploader;

public class UpLoadLogService extends Service {

    /**
     * The no-argument Handler binds to the constructing thread's looper, which for a Service is
     * the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 104:
                    Logger.log("UpLoadLogService", "UPLOAD_SUCCESS");
                    break;
                case 105:
                    Logger.log("UpLoadLogService", "UPLOAD_FAULT");
                    break;
                default:
                    break;
            }
        };
    };

    private LogUploadReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new LogUploadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cdeledu.upload_log");
        registerReceiver(receiver, filter);
    }

    private class LogUploadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is re-checked even though the filter admits only this one.
            if ("com.cdeledu.upload_log".equals(intent.getAction())) {
                new LogUploader(context, handler).upload();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}

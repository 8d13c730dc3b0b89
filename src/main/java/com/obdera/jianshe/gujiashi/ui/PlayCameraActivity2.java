package com.obdera.jianshe.gujiashi.ui;

import android.app.Activity;

/**
 * 拍照上传
 */
public class PlayCameraActivity2 extends Activity {
}

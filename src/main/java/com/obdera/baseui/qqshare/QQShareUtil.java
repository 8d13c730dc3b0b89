/*
 * A static entry point that accepts a forwarded activity result for sharing and leaves it
 * untouched.
 */
package com.obdera.baseui.qqshare;

import android.content.Intent;

/**
 * QQ分享的结果回调。本代码中没有发起分享的流程，所以页面转来的结果没有要交给分享SDK的，不做处理。
 */
public class QQShareUtil {

	public static void qqShareCallBack(int requestCode, int resultCode, Intent data) {
	}
}

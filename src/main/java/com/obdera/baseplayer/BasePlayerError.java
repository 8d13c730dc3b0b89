package com.obdera.baseplayer;

/**
 * 播放器出错及status码、此类只失败及验证失败使用此类
 */
public class BasePlayerError {
	// 请求域名无响应
	public static final int ERROR_IP_RESPONSE = 4099;
	// 请求域名成功,返回值为失败使用此状态码
	public static final int NOT_PATH = 4098;
	// 无网络
	public static final int NOT_NET = 4097;
	// 用于验证结束,可以尝试提示用户是否重新进入
	public static final int END_IP_TRY = 4100;
	
}

package com.obdera.encode;

/**
 * Loads the native library behind every method below. It must be loaded before any of them is
 * called.
 */
public class Encode {
	static {
		try {
			System.loadLibrary("hproxy");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动在线加解密代理
	 * 
	 * @param url 访问的外网Url
	 */
	public static native int startHProxyOnLine(String url);

	/**
	 * 启动本地加解密代理
	 * 
	 * @param jsonFilePath 本地Json文件所在路径
	 */
	public static native int startHProxyOnLocal(String jsonFilePath);

	/**
	 * 停止加解密代理
	 */
	public static native int stopHProxy();

	/**
	 * 判断是否为加密文件
	 * 
	 * @param filePath 文件路径
	 */
	public static native int isEncode(String filePath);

	/**
	 * 离线解码
	 * 
	 * @param fromfile 加密文件路径
	 * @param outfile 解密缓存文件
	 */
	public static native int Decodefile(String fromfile, String outfile);

}

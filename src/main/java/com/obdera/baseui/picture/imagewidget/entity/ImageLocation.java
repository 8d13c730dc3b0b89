/*
 * Serializable position and size, applied to every page through setOriginalInfo.
 */
package com.obdera.baseui.picture.imagewidget.entity;

import java.io.Serializable;

/**
 * 图片位置
 */
public class ImageLocation implements Serializable {
	public int locX;
	public int locY;
	public int width;
	public int height;
}

/*
 * Serializable input for the image pager: paths, start index, local flag and one shared origin.
 */
package com.obdera.baseui.picture.imagewidget.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 图片浏览数据
 */
public class ImageDatas implements Serializable {
	public boolean isLocal;
	public int index;
	public List<String> imagePaths;
	public ImageLocation locs;

}

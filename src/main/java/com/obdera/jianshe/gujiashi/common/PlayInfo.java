/*
 * Serializable holder for one video's title, ids, state and exam page URL. ExamWebController reads
 * the page URL, point id and video id from it to build the exam link.
 */
package com.obdera.jianshe.gujiashi.common;

import java.io.Serializable;

public class PlayInfo implements Serializable {

	private String title;
	private String videoId;
	private String pointId;
	private int state;
	private String pageUrl;


	public void setTitle(String title) {
		this.title = title;
	}
	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getPointId() {
		return pointId;
	}

	public void setPointId(String pointId) {
		this.pointId = pointId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	/**
	 * A null or empty value makes ExamWebController treat every link as foreign.
	 */
	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

}

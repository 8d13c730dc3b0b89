package com.obdera.jianshe.gujiashi.common;

import java.util.ArrayList;

/**
 * 课件：one playlist item. The parser's names and the player's names meet here: the NodeID is the
 * url stored with study records, the json "length" (setIndex) the offset, and the read mark
 * (setRead) the length.
 */
public class WareResource {

	private String title;
	private String videoUrl;
	private String audioUrl;
	private String nodeId;
	private String displayName;
	private String name;
	private int index;
	private int read;
	private int downloadState;
	private String[] paths;
	private ArrayList<PlayInfo> items;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * Same value as getNodeId.
	 */
	public String getUrl() {
		return nodeId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * The value given to setIndex; it is not a position in the list.
	 */
	public int getOffset() {
		return index;
	}

	public void setRead(int read) {
		this.read = read;
	}

	/**
	 * The value given to setRead.
	 */
	public int getLength() {
		return read;
	}

	public int getDownloadState() {
		return downloadState;
	}

	/**
	 * The stored array itself, so changes made by the caller show up in this item. getItems works
	 * the same way.
	 */
	public String[] getPaths() {
		return paths;
	}

	public void setPaths(String[] paths) {
		this.paths = paths;
	}

	public ArrayList<PlayInfo> getItems() {
		return items;
	}

	public void setItems(ArrayList<PlayInfo> items) {
		this.items = items;
	}
}

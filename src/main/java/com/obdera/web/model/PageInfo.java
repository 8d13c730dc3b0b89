/*
 * Plain mutable holder for a page to open. PageLauncher.openPage copies each of the four fields
 * into an intent extra of the same name, and null fields go through as null.
 */
package com.obdera.web.model;

/**
 * 要打开的页面：标题、地址，论坛帖子的版块与帖子 id
 */
public class PageInfo {

	private String title;
	private String url;
	private String forumId;
	private String topicId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getForumId() {
		return forumId;
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
}

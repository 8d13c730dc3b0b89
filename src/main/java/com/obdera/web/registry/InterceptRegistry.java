/*
 * One static, process-wide list of JumpItems. CopyOnWriteArrayList lets readers iterate a snapshot
 * while another thread adds, and getJumpList hands out the live list.
 */
package com.obdera.web.registry;

import com.obdera.web.model.JumpItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 链接拦截列表：由后台线程填充，界面线程读取
 */
public class InterceptRegistry {

	private static final List<JumpItem> jumpList = new CopyOnWriteArrayList<JumpItem>();

	public static List<JumpItem> getJumpList() {
		return jumpList;
	}

	public static void addJumpItem(JumpItem jumpItem) {
		jumpList.add(jumpItem);
	}
}

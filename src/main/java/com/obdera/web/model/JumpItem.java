/*
 * Plain mutable holder with no validation; InterceptRegistry keeps a list of these items.
 */
package com.obdera.web.model;

/**
 * 拦截列表的一项：链接地址与对应的原生页面类型
 */
public class JumpItem {

	private String type;
	private String typeUrl;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeUrl() {
		return typeUrl;
	}

	public void setTypeUrl(String typeUrl) {
		this.typeUrl = typeUrl;
	}
}

package com.tencent.smtt.export.external.interfaces;

/** Stand-in for Tencent X5 (not served): the answer to a page's JS dialog. */
public interface JsResult {
	void confirm();
}

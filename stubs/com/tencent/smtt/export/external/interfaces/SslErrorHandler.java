package com.tencent.smtt.export.external.interfaces;

/** Stand-in for Tencent X5 (not served): decides a load that has a certificate error. */
public interface SslErrorHandler {
	void cancel();
}

package com.tencent.smtt.export.external.interfaces;

/** Stand-in for Tencent X5 (not served): a certificate error of a page load. */
public interface SslError {
}

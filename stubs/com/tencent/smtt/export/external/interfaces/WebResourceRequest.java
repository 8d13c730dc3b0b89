package com.tencent.smtt.export.external.interfaces;

/** Stand-in for Tencent X5 (not served): the request of a failed resource load. */
public interface WebResourceRequest {
}

/*
 * Single-method listener that receives an X5WebView instance.
 */
package com.obdera.web.bridge;

import com.obdera.web.widget.X5WebView;

public interface WebViewReadyListener{
    void onWebViewReady(X5WebView webView);
}

/*
 * Exposes methods to page JavaScript through @JavascriptInterface, bound to either a system
 * WebView or an X5WebView, depending on which constructor built it. Each constructor sets one view
 * and leaves the other null, and every navigation method uses null checks to pick the view to act
 * on. Most entry points only record the call name and its parameter through JsLogger. Reload and
 * go-back are posted to the main looper through the shared uiHandler. closeCurrentPage finishes
 * the hosting Activity directly on the calling thread. Methods not marked final can be overridden
 * by subclasses; the final ones cannot.
 */
package com.obdera.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obdera.web.js.JsLogger;
import com.obdera.web.widget.X5WebView;

public abstract class JsBridge {


    private static final String TAG = JsBridge.class.getSimpleName();

    /**
     * Only one of these two views is non-null, depending on the constructor used.
     */
    private WebView webView;
    private X5WebView x5WebView;
    /**
     * Bound to the main looper; reloadCurrentPage and gobackParentPage use it to reach the UI
     * thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public JsBridge(X5WebView x5WebView) {
        this.x5WebView = x5WebView;
    }

    public JsBridge(WebView webView){
        this.webView=webView;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void share(String params) {
        // With an X5 view the share flag is set before logging; with a system WebView only the log
        // call below runs.
        if (x5WebView != null) {
            x5WebView.setShareFlag(true);
        }else if(webView != null){
            
        }
        JsLogger.log("share", params);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void startQQ(String params) {
        JsLogger.log("startQQ", params);
    }



    /**
     * Final, so subclasses cannot replace it; it only records the call.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public final void callNativeLogin() {
        JsLogger.log("callNativeLogin");
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public final void jumpLiveRoom(String params) {
        JsLogger.log("jumpLiveRoom", params);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public final void goToCustomerService() {
        JsLogger.log("goToCustomerService");
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public final void reloadCurrentPage() {
        // Bridge calls arrive off the UI thread, so the WebView is called on it.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // webView is checked first, but no constructor sets both fields, so exactly one
                // branch runs for a bridge built with a non-null view.
                if(webView != null){
                    webView.reload();
                }else if(x5WebView != null){
                    x5WebView.reload();
                }
            }
        });
    }

    /**
     * Goes back in history when possible, on the UI thread. Otherwise it finishes the hosting
     * Activity, and does nothing if the context is not an Activity.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public final void gobackParentPage() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(webView != null){
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        // No history is left, so the hosting Activity is finished; a context that
                        // is not an Activity leaves the page open.
                        Context context = webView.getContext();
                        if (context != null && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }else if(x5WebView != null){
                    if (x5WebView.canGoBack()) {
                        x5WebView.goBack();
                    } else {
                        Context context = x5WebView.getContext();
                        if (context != null && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public final void closeCurrentPage() {
        // Unlike go-back, there is no history check and no post to uiHandler: the Activity is
        // finished from whatever thread made the bridge call.
        if(webView != null){
            Context context = webView.getContext();
            if (context != null && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }else if(x5WebView != null){
            Context context = x5WebView.getContext();
            if (context != null && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public final void mobile_RemotePlay(String param) {
        // TextUtils.isEmpty is true for both null and "", so mobile_RemotePlay("") or a null
        // argument logs nothing.
        if (!TextUtils.isEmpty(param)) {
            JsLogger.log("mobile_RemotePlay", param);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public final void mobile_RemoteLive(String param) {
        if (!TextUtils.isEmpty(param)) {
            JsLogger.log("mobile_RemoteLive", param);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public final void mobile_RemoteNewPaper(String param) {
        if (!TextUtils.isEmpty(param)) {
            JsLogger.log("mobile_RemoteNewPaper", param);
        }

    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public final void mobile_RemotePaper(String param) {
        if (!TextUtils.isEmpty(param)) {
            JsLogger.log("mobile_RemotePaper", param);
        }
    }

    /**
     * Unlike the mobile_Remote* methods above, this method and those after it are not final, so a
     * subclass may override them.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void appBuyCourseCallback(String param) {
        if (!TextUtils.isEmpty(param)) {
            JsLogger.log("appBuyCourseCallback", param);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void appAddShoppingCartCallback(String param) {
        if (!TextUtils.isEmpty(param)) {
            JsLogger.log("appAddShoppingCartCallback", param);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void OpenPhonePage(String param) {
        if (!TextUtils.isEmpty(param)) {
            JsLogger.log("OpenPhonePage", param);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void mobile_RemoteGoOrderPage(String param) {
        if (!TextUtils.isEmpty(param)) {
            JsLogger.log("mobile_RemoteGoOrderPage", param);
        }
    }


    @SuppressWarnings("unused")
    @JavascriptInterface
    public void mobileOpenNewPage(String param) {
        if (!TextUtils.isEmpty(param)) {
            JsLogger.log("mobileOpenNewPage", param);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void freeVideoPlay(String param) {
        if (!TextUtils.isEmpty(param)) {
            JsLogger.log("freeVideoPlay", param);
        }
    }
}

/*
 * Routes page navigations of an X5 WebView inside an Activity. shouldOverrideUrlLoading sends tel:
 * links to the dialer and opens forum list and topic pages of three portal hosts as native pages.
 * It hands URLs that match an entry of InterceptRegistry's jump list to PageLauncher, and passes
 * the rest through dispatchUrl. dispatchUrl first lets PayTask claim payment URLs, then defers to
 * the optional UrlInterceptor or loads the URL itself. Errors and finished loads go to an optional
 * WebEventListener, and each finished page posts a delayed handler message that hides the loading
 * view, reruns the jump-list match and, for cart pages, steps back and clears cart cookies.
 */
package com.obdera.web.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.PageUrlParser;
import com.obdera.web.bridge.UrlInterceptor;
import com.obdera.web.model.JumpItem;
import com.obdera.web.model.PageInfo;
import com.obdera.web.navigation.PageLauncher;
import com.obdera.web.registry.InterceptRegistry;
import com.obdera.web.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * 描述：区别于普通WebView的客户端
 */

public class X5WebViewClient extends WebViewClient {

    private String logTag = "X5WebViewClient";

    /**
     * Set only in onPageFinished and null until the first page finishes; the handler and
     * clearShopCartCookies both read it, so they depend on a page having finished first.
     */
    private WebView webView;
    /**
     * Optional listener; every call into it is wrapped so that an exception it throws is logged
     * and swallowed instead of escaping the WebView callback.
     */
    private WebEventListener pageListener;
    /**
     * Optional; when set, dispatchUrl returns its verdict for non-payment URLs instead of loading
     * them into this WebView itself.
     */
    private UrlInterceptor urlInterceptor;

    private Activity activity;
    /**
     * May be null; shown when a cart URL is loaded or finishes loading, and hidden again by the
     * delayed handler message.
     */
    private View loadingView;

    /**
     * The activity starts dial intents and native pages, is handed to PayTask, and is used to post
     * pay results and return-URL loads onto the UI thread.
     */
    public X5WebViewClient(Activity activity, View loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    /**
     * Runs at the start of onPageFinished, before the listener is notified; its body is empty.
     */
    public void resetState() {

    }

    public void setPageListener(
            WebEventListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setUrlInterceptor(UrlInterceptor urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }

    /**
     * The callback receives onPayAborted only for result codes 6001 and 4000 from handleAlipayUrl;
     * the success code and unknown codes never reach it.
     */
    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Legacy error callback: every error is forwarded to the listener without looking at the page
     * URL, unlike the resource-error overload below.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if(pageListener != null){
            try {
                pageListener.onReceivedError(webView, errorCode, description,
                        failingUrl);
            } catch (Exception e) {
                if(e != null){
                    Logger.info(logTag,"Exception --->onReceivedError  "+ e.getMessage());
                }
            }
        }
    }

    /**
     * Resource errors are forwarded only while the WebView's current page URL starts with "http",
     * so errors on blank or local pages are dropped; the page URL is what gets checked, not the
     * URL of the failing request.
     */
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(webView, request, error);
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }

        if(pageListener != null){
            try {
                pageListener.onReceivedResourceError(webView, request, error);
            } catch (Exception e) {
                if(e != null){
                    Logger.info(logTag,"Exception --->onReceivedError  "+ e.getMessage());
                }
            }
        }
    }

    /**
     * Returns true when the load is handled here and the WebView must not load it itself. It
     * returns false only for a shopCart jump match, which lets the WebView load the cart page
     * while the loading view shows. The listener hears about every URL first, including null or
     * empty ones, which then return true and load nothing.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String str) {
        Log.d("X5WebViewClient", "shouldOverrideUrlLoading: url  == "+str);
        if(pageListener != null){
            try {
                pageListener.onUrlLoading(str);
            } catch (Exception e) {
                if(e != null){
                    Logger.info(logTag,"Exception --->shouldOverrideUrlLoading  "+ e.getMessage());
                }
            }
        }

        if (StringUtils.isNotEmpty(str)) {
            // tel: links open through an ACTION_VIEW intent instead of being loaded into the page.
            if (str.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(str));
                activity.startActivity(intent);
                return true;
            }
            //拦截论坛,主论坛页面
            if (str.indexOf("m.portal-one.example/bbs/?act") != -1) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setTitle("论坛");
                pageInfo.setUrl(str);
                PageLauncher.openPage(activity, pageInfo);
                return true;
            }
            //拦截论坛，帖子详情
            if (str.indexOf("m.portal-one.example/bbs/forum") != -1
                    && str.indexOf("topic-") != -1) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setUrl(str);
                pageInfo.setTitle("帖子详情");
                pageInfo.setForumId(PageUrlParser.parseForumId(str));
                pageInfo.setTopicId(PageUrlParser.parseTopicId(str));
                PageLauncher.openPage(activity, pageInfo);
                return true;
            }

            //拦截论坛,主论坛页面
            if (str.indexOf("m.portal-two.example/bbs/?act") != -1) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setTitle("论坛");
                pageInfo.setUrl(str);
                PageLauncher.openPage(activity, pageInfo);
                return true;
            }
            //拦截论坛，帖子详情
            if (str.indexOf("m.portal-two.example/bbs/forum") != -1
                    && str.indexOf("topic-") != -1) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setUrl(str);
                pageInfo.setTitle("帖子详情");
                pageInfo.setForumId(PageUrlParser.parseForumId(str));
                pageInfo.setTopicId(PageUrlParser.parseTopicId(str));
                PageLauncher.openPage(activity, pageInfo);
                return true;
            }
            //拦截论坛,主论坛页面
            if (str.indexOf("m.portal-three.example/bbs/?act") != -1) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setTitle("论坛");
                pageInfo.setUrl(str);
                PageLauncher.openPage(activity, pageInfo);
                return true;
            }
            //拦截论坛，帖子详情
            if (str.indexOf("m.portal-three.example/bbs/forum") != -1
                    && str.indexOf("topic-") != -1) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setUrl(str);
                pageInfo.setTitle("帖子详情");
                pageInfo.setForumId(PageUrlParser.parseForumId(str));
                pageInfo.setTopicId(PageUrlParser.parseTopicId(str));
                PageLauncher.openPage(activity, pageInfo);
                return true;
            }

            // Only http(s) URLs go on to the jump list; any other scheme is swallowed by returning
            // true without loading anything.
            if (str.startsWith("http") || str.startsWith("https")) {
                List<JumpItem> jumpList = InterceptRegistry.getJumpList();
                if (jumpList.size() > 0) {
                    boolean isIntercept = false;
                    for (JumpItem jumpItem : jumpList) {
                        String typeUrl = jumpItem.getTypeUrl();
                        if (typeUrl.startsWith("https://")) {
                            typeUrl = typeUrl.replace("https://", "");
                        } else if (typeUrl.startsWith("http://")) {
                            typeUrl = typeUrl.replace("http://", "");
                        }
                        if (str.indexOf(typeUrl) != -1) {
                            // A non-cart match opens the native page for its type and consumes the
                            // load. A cart match lets the WebView load the URL itself so that
                            // onPageFinished and the handler can react to the cart page.
                            if (!jumpItem.getType().equals("shopCart")) {
                                PageLauncher.openByType(activity, jumpItem.getType());
                                isIntercept = true;
                            } else if (jumpItem.getType().equals("shopCart")) {
                                if (this.loadingView != null) {
                                    this.loadingView.setVisibility(View.VISIBLE);
                                }
                                return false;
                            }
                            break;
                        }
                    }
                    // With no match, or with an empty jump list, the URL falls through to
                    // dispatchUrl.
                    if (!isIntercept) {
                        return dispatchUrl(view, str);
                    } else {
                        return true;
                    }
                } else {
                    return dispatchUrl(view, str);
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Set through setPayCallback and read on the payment worker thread started in handleAlipayUrl.
     */
    private PayCallback payCallback;

    /**
     * Called from the payment worker thread, so the toast is posted to the UI thread. Code 9000
     * shows the success text, 6001 the cancellation text, and 4000 or any other code the failure
     * text.
     */
    private void showPayResult(final String resultCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (resultCode) {
                    case "9000":
                        ToastUtils.show(activity, "订单支付成功");
                        break;
                    case "6001":
                        ToastUtils.show(activity, "您已经取消支付");
                        break;
                    case "4000":
                        ToastUtils.show(activity, "支付失败");
                        break;
                    default:
                        ToastUtils.show(activity, "支付失败");
                        break;
                }
            }
        });
    }

    /**
     * Payment URLs are always consumed with true. For other URLs the UrlInterceptor's answer is
     * returned when one is set. Otherwise the URL is loaded into this WebView and true is
     * returned, so the WebView does not load it a second time.
     */
    private boolean dispatchUrl(final WebView webView, final String url) {
        if (urlInterceptor != null) {
            if (!handleAlipayUrl(webView, url)) {
                return urlInterceptor.shouldOverrideUrl(webView, url);
            }
            return true;
        } else {
            if (!handleAlipayUrl(webView, url)) {
                webView.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * PayTask extracts order info from the URL; an empty result means this is not a payment URL,
     * and false is returned at once. Otherwise payment runs on a new background thread, and true
     * is returned before that thread finishes.
     */
    private boolean handleAlipayUrl(final WebView webView, final String url) {
        final PayTask payTask = new PayTask(activity);
        final String orderInfo = payTask.fetchOrderInfoFromH5PayUrl(url);
        if (!TextUtils.isEmpty(orderInfo)) {
            Logger.debug("paytask:::::", url);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final H5PayResultModel resultModel = payTask.h5Pay(orderInfo, true);
                    // The result toast is posted first, then the code chooses the follow-up. Codes
                    // 9000 and unknown codes load the return URL, if one is given, through
                    // runOnUiThread because the WebView is touched from this worker thread. Codes
                    // 6001 and 4000 notify payCallback instead.
                    showPayResult(resultModel.getResultCode());
                    switch (resultModel.getResultCode()) {
                        case "9000":
                            if (!TextUtils.isEmpty(resultModel.getReturnUrl())) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl(resultModel.getReturnUrl());
                                    }
                                });
                            }
                            break;
                        case "6001":
                            if (payCallback != null) {
                                payCallback.onPayAborted();
                            }
                            break;
                        case "4000":
                            if (payCallback != null) {
                                payCallback.onPayAborted();
                            }
                            break;
                        default:
                            if (!TextUtils.isEmpty(resultModel.getReturnUrl())) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl(resultModel.getReturnUrl());
                                    }
                                });
                            }
                            break;
                    }
                }
            }).start();
            return true;
        }
        return false;
    }

    /**
     * Every SSL error cancels the load, so no page with a certificate error is shown.
     */
    @Override
    public void onReceivedSslError(WebView webView,
                                   SslErrorHandler sslErrorHandler, SslError sslError) {
        Logger.info(logTag,"onReceivedSslError~");
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Logger.info(logTag,"onPageStarted~"+ url);
        super.onPageStarted(webView, url, bitmap);
    }

    /**
     * The listener is notified before the webView field is stored and the delayed message is
     * queued; the handler later reads this WebView through that field.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger.info(logTag,"onPageFinished~"+ url);
        super.onPageFinished(webView, url);

        resetState();

        if(this.pageListener != null){
            try {
                pageListener.onPageFinished(url);
            }catch (Exception e){
                if(e != null){
                    Logger.info(logTag,"Exception --->onPageFinished  "+ e.getMessage());
                }
            }
        }

        this.webView = webView;
        // Message what 1 carries the finished URL to the handler after 1200 ms.
        Message message = new Message();
        message.what = 1;
        message.obj = url;
        // Here entries are matched against their full typeUrl, scheme included. When the finished
        // URL matches a shopCart entry and a loading view exists, the loading view is shown and
        // any still-pending message 1 from an earlier page is removed, so only the message queued
        // below runs.
        List<JumpItem> jumpList = InterceptRegistry.getJumpList();
        if (jumpList.size() > 0) {
            for (JumpItem jumpItem : jumpList) {
                if (url.indexOf(jumpItem.getTypeUrl()) != -1) {
                    if (jumpItem.getType().equals("shopCart")) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                            handler.removeMessages(1);
                        }
                    }
                }
            }
        }
        // Queued on every finish; only the cart branch above clears older pending messages before
        // it.
        handler.sendMessageDelayed(message, 1200);
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this client. Each message 1 hides a visible loading view, then matches the
     * URL against the scheme-stripped jump list the same way shouldOverrideUrlLoading does.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String url = (String) msg.obj;
                if (loadingView != null&&loadingView.getVisibility()==View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                List<JumpItem> jumpList = InterceptRegistry.getJumpList();
                if (jumpList.size() > 0) {
                    for (JumpItem jumpItem : jumpList) {
                        String typeUrl = jumpItem.getTypeUrl();
                        if (typeUrl.startsWith("https://")) {
                            typeUrl = typeUrl.replace("https://", "");
                        } else if (typeUrl.startsWith("http://")) {
                            typeUrl = typeUrl.replace("http://", "");
                        }
                        // For a shopCart match the page behind the cart is shown again: stepping
                        // back and clearing the cookies is skipped on the cart page itself, and
                        // skipped when there is no history.
                        if (url.indexOf(typeUrl) != -1) {
                            // Every match opens the native page for its type, shopCart included,
                            // before the cart-only back step below.
                            PageLauncher.openByType(activity, jumpItem.getType());
                            if (jumpItem.getType().equals("shopCart")) {
                                if (X5WebViewClient.this.webView.canGoBack()) {
                                    if (!url.contains("shoppingCart/toShoppingCart")) {
                                        X5WebViewClient.this.webView.goBack();
                                        clearShopCartCookies();
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * 清理购物车相关Cookie
     */
    public void clearShopCartCookies() {
        // Reads the URL of the stored WebView right after goBack has been issued. For the two
        // listed portal domains, both cart cookies are set to empty through CookieManager.
        // Otherwise the page's setProCookie script function is called for each name, which
        // requires the stored WebView to be an X5WebView.
        String url = webView.getUrl();

        if (url.contains(".portal-three.example") || url.contains(".portal-two.example")) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie("m.portal-three.example", "buy_book_list=");
            cookieManager.setCookie("m.portal-three.example", "select_course_list=");
            cookieManager.setCookie(".portal-two.example", "buy_book_list=");
            cookieManager.setCookie(".portal-two.example", "select_course_list=");
        } else {
            ((X5WebView) webView).loadJavascript("javascript:setProCookie('buy_book_list','')");
            ((X5WebView) webView).loadJavascript("javascript:setProCookie('select_course_list','')");
        }
    }

    /**
     * Implemented by the host to react when payment is cancelled or fails (result codes 6001 and
     * 4000).
     */
    public interface PayCallback {
        void onPayAborted();
    }

}

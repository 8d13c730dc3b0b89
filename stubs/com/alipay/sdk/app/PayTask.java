package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in for the Alipay SDK (billing, not served). An H5 pay url is an https page on an
 * alipay.com host; its query is the order. No payment can be made here: every payment ends unpaid
 * ("4000"), unless a test's own call to setPaid lets it succeed ("9000", back to the order's return_url).
 */
public class PayTask {

	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	/** For tests only: whether payments succeed. */
	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}

	/** The order of an H5 pay url, or "" for any other url. */
	public String fetchOrderInfoFromH5PayUrl(String url) {
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		if ("https".equals(uri.getScheme()) && host != null && (host.equals("alipay.com") || host.endsWith(".alipay.com"))
				&& uri.getEncodedQuery() != null) {
			return uri.getEncodedQuery();
		}
		return "";
	}

	public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
		if (!paid) {
			return new H5PayResultModel("4000", "");
		}
		String returnUrl = Uri.parse("https://alipay.com/?" + orderInfo).getQueryParameter("return_url");
		return new H5PayResultModel("9000", returnUrl == null ? "" : returnUrl);
	}
}

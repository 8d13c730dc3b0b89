/*
 * Maps the application's configured domain to a numeric site id string, from "1" to "9".
 */
package com.obdera.framework.config;

import com.obdera.framework.BaseVolleyApplication;

public class SiteCode {
	public static String cachedSiteId = "";

	public static String getSiteId() {
		// Starting value, so a domain that matches none of the branches also yields "1".
		String siteid = "1";
		if (BaseVolleyApplication.domain == "@site1.example") {
			siteid = "1";
		} else if (BaseVolleyApplication.domain.equals("@site2.example")) {
			siteid = "2";
		} else if (BaseVolleyApplication.domain.equals("@site3.example")) {
			siteid = "3";
		} else if (BaseVolleyApplication.domain.equals("@site4.example")) {
			siteid = "4";
		} else if (BaseVolleyApplication.domain.equals("@site5.example")) {
			siteid = "5";
		} else if (BaseVolleyApplication.domain.equals("@site6.example")) {
			siteid = "6";
		} else if (BaseVolleyApplication.domain.equals("@site7.example")) {
			siteid = "7";
		} else if (BaseVolleyApplication.domain.equals("@site8.example")) {
			siteid = "8";
		} else if (BaseVolleyApplication.domain.equals("@site9.example")) {
			siteid = "9";
		}
		return siteid;
	}

}

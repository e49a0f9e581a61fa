package com.zenbelia.sdkkit.framework.util;

import android.util.Log;

/**
 * <pre>
 *  作  用: 日志输出
 * </pre>
 */
public final class HLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}

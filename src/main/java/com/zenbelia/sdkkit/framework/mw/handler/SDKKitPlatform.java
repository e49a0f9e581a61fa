/*
 * Singleton entry point for the game. init stores the activity, builds a PluginHandler around the
 * game's callback, shows the overlay windows and reports success. Every result goes through report
 * into handler.handleCallback with a type code: 0 for init, 8 for exit. Pause and destroy remove
 * the overlays, and resume shows them again only if they were visible at pause. init must run
 * first, because activity and handler start out null.
 */
package com.zenbelia.sdkkit.framework.mw.handler;

import android.app.Activity;
import android.app.AlertDialog;

import com.zenbelia.sdk.standard.beans.SDKKitResponse;
import com.zenbelia.sdkkit.framework.channel.plugins.FloatViewManager;
import com.zenbelia.sdkkit.framework.mw.openapi.callback.SDKKitPlatformCallBack;

/**
 * <pre>
 *  作  用: SDK 入口, 结果经 PluginHandler 回调给游戏
 * </pre>
 */
public final class SDKKitPlatform {
	private static final SDKKitPlatform instance = new SDKKitPlatform();

	private PluginHandler handler;
	private Activity activity;
	/** 暂停前浮标是否在显示 */
	private boolean floatShowing = false;

	public static SDKKitPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity, SDKKitPlatformCallBack callBack) {
		this.activity = activity;
		handler = new PluginHandler();
		handler.setCallBack(callBack);
		showFloat();
		report(1, 0, "init success");
	}

	public void exitGame() {
		// Confirm reports 1 and cancel reports 0, both with type 8; setCancelable(false) stops
		// back or an outside tap from closing the dialog without a choice.
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", (dialog, which) -> report(1, 8, "exit"))
				.setNegativeButton("取消", (dialog, which) -> report(0, 8, "cancel"))
				.setCancelable(false)
				.show();
	}

	public void onPause() {
		// Read before onDestroy removes the views; read afterwards it would always be false.
		floatShowing = FloatViewManager.isShowing();
		// Pause uses the same removal as destroy, and only the flag above tells resume whether to
		// restore the views.
		onDestroy();
	}

	public void onResume() {
		if (floatShowing) {
			showFloat();
		}
	}

	public void onDestroy() {
		FloatViewManager.removeCloseView(activity);
		FloatViewManager.removeFloatView(activity);
	}

	private void showFloat() {
		// 关闭浮标先建: 它的宽度 floatWidth 决定浮标放在它右侧的位置
		FloatViewManager.createCloseView(activity);
		FloatViewManager.createFloatView(activity);
	}

	private void report(int returnCode, int type, String message) {
		// The return code doubles as the Head code string, and the Body is null, so only code and
		// message reach the handler.
		handler.handleCallback(returnCode, type, new SDKKitResponse(new SDKKitResponse.Head(String.valueOf(returnCode), message), null));
	}
}

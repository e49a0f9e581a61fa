/*
 * Static bridge that the game activity calls. init gives SDKKitPlatform the activity in
 * SdkModule.ctx and a new SdkCommon as its callback. pause, resume and destroy are forwarded to
 * the platform, while stop, new intent, saved state and configuration changes are only logged.
 * Every callback logs what it receives, and only the exit callback acts. ctx must be set through
 * setCtxAll before init, because the platform keeps whatever activity it is given.
 */
package lorlevex.projectbf.trunk;

import android.util.Log;

import com.zenbelia.sdkkit.framework.mw.handler.SDKKitPlatform;
import com.zenbelia.sdkkit.framework.mw.openapi.callback.SDKKitPlatformCallBack;

/**
 * <pre>
 *  作  用: ActivityApp 调用的 SDK 入口, 并接收 SDK 的回调
 * </pre>
 */
public class SdkCommon extends SdkModule implements SDKKitPlatformCallBack {
	private static final String TAG = "SdkCommon";

	public static void init() {
		// The new instance serves only as the callback target; ctx is the static field inherited
		// from SdkModule, shared by every module.
		SDKKitPlatform.getInstance().init(ctx, new SdkCommon());
	}

	public static void ExitGame() {
		SDKKitPlatform.getInstance().exitGame();
	}

	public static void onPause() {
		SDKKitPlatform.getInstance().onPause();
	}

	public static void onResume() {
		SDKKitPlatform.getInstance().onResume();
	}

	public static void onDestroy() {
		SDKKitPlatform.getInstance().onDestroy();
	}

	public static void onStop() {
		Log.i(TAG, "onStop");
	}

	public static void onNewIntent() {
		Log.i(TAG, "onNewIntent");
	}

	public static void onSaveInstanceState() {
		Log.i(TAG, "onSaveInstanceState");
	}

	public static void onConfigurationChanged() {
		Log.i(TAG, "onConfigurationChanged");
	}

	@Override
	public void initCallBack(int retStatus, String retMessage) {
		Log.i(TAG, "initCallBack retStatus#" + retStatus + ",retMessage#" + retMessage);
	}

	@Override
	public void loginCallBack(String loginUserId, String loginUserName, String loginAuthToken, String loginOpenId,
			int retStatus, String retMessage) {
		Log.i(TAG, "loginCallBack loginUserId#" + loginUserId + ",loginUserName#" + loginUserName + ",loginAuthToken#"
				+ loginAuthToken + ",loginOpenId#" + loginOpenId + ",retStatus#" + retStatus + ",retMessage#" + retMessage);
	}

	@Override
	public void logoutCallBack(int retStatus, String retMessage) {
		Log.i(TAG, "logoutCallBack retStatus#" + retStatus + ",retMessage#" + retMessage);
	}

	@Override
	public void payCallBack(String orderId, int retStatus, String retMessage) {
		Log.i(TAG, "payCallBack orderId#" + orderId + ",retStatus#" + retStatus + ",retMessage#" + retMessage);
	}

	@Override
	public void getOrderResultCallBack(String orderStatus, int retStatus, String retMessage) {
		Log.i(TAG, "getOrderResultCallBack orderStatus#" + orderStatus + ",retStatus#" + retStatus + ",retMessage#" + retMessage);
	}

	@Override
	public void exitGameCallBack(int retStatus, String retMessage) {
		Log.i(TAG, "exitGameCallBack retStatus#" + retStatus + ",retMessage#" + retMessage);
		// Status 1 comes from the confirm button of the dialog in SDKKitPlatform.exitGame; cancel
		// reports 0 and leaves the game running.
		if (retStatus == 1) {
			ctx.finish();
		}
	}

	@Override
	public void pushReceiveCallBack(int retStatus, String retMessage) {
		Log.i(TAG, "pushReceiveCallBack retStatus#" + retStatus + ",retMessage#" + retMessage);
	}
}

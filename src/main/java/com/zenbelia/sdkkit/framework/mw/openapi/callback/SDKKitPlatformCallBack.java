/*
 * Methods through which the SDK hands results to the game, one per operation. Each carries a
 * status and a message, and login, pay and order query add their own fields.
 */
package com.zenbelia.sdkkit.framework.mw.openapi.callback;

/**
 * <pre>
 *  作  用: 游戏接收 SDK 结果的回调
 * </pre>
 */
public interface SDKKitPlatformCallBack {

	void initCallBack(int retStatus, String retMessage);

	void loginCallBack(String loginUserId, String loginUserName, String loginAuthToken, String loginOpenId,
			int retStatus, String retMessage);

	void logoutCallBack(int retStatus, String retMessage);

	void payCallBack(String orderId, int retStatus, String retMessage);

	void getOrderResultCallBack(String orderStatus, int retStatus, String retMessage);

	void exitGameCallBack(int retStatus, String retMessage);

	void pushReceiveCallBack(int retStatus, String retMessage);
}

/*
 * Routes SDK results, keyed by an integer type, to the registered SDKKitPlatformCallBack and logs
 * a summary line for each. It keeps state across calls. Once init has been forwarded, later init
 * results are only logged. A successful push registration makes a later successful login upload
 * the push token. A successful pay result is held back until the next order-query result, which is
 * then delivered as the pay callback. setCallBack must be called before any type that forwards to
 * callBack.
 */
package com.zenbelia.sdkkit.framework.mw.handler;

import com.zenbelia.sdk.standard.beans.SDKKitResponse;
import com.zenbelia.sdkkit.framework.mw.entity.DataTypes;
import com.zenbelia.sdkkit.framework.mw.entity.ParamsContainer;
import com.zenbelia.sdkkit.framework.mw.openapi.DataProvider;
import com.zenbelia.sdkkit.framework.mw.openapi.callback.SDKKitPlatformCallBack;
import com.zenbelia.sdkkit.framework.mw.user.UserInfoManager;
import com.zenbelia.sdkkit.framework.util.HLog;

/**
 * <pre>
 *  作  用: 消息处理
 * </pre>
 */
public final class PluginHandler {
	
	
	/** 回调接口 */
	private SDKKitPlatformCallBack callBack;

	/**
	 * Set when a successful pay result starts an order confirmation. The next type 16 result
	 * clears it and is reported as the pay result.
	 */
	private boolean payPending = false;
	private boolean initDone = false;
	/**
	 * Set only by a successful push registration (type 4) and never reset here.
	 */
	private boolean pushEnabled = false;
	/**
	 * Order id from the last pay result, reused when the confirmation result arrives as type 16.
	 */
	private String orderId = "";

	/**
	 * 处理回调
	 *
	 * @param returnCode 状态码
	 * @param type 回调类型
	 * @param response 回调数据
	 */
	protected final void handleCallback(int returnCode, int type, SDKKitResponse response) {
		String retMessage;
		StringBuilder message;
		String orderStatus;

		if (response.getHead() == null) {
			retMessage = "callback message is null";
		} else {
			retMessage = response.getHead().getErrorMsg();
		}

		message = new StringBuilder();
		switch (type) {
			case 0: {// 初始化回调
					 // 已回调过则不再回调
				message.append("initCallBack:");
				// Repeated init results are logged and then return early, which also skips the
				// summary log at the end.
				if (initDone) {
					HLog.i("PluginHandler", "init callback :retMessage#" + retMessage + "retStatus#" + returnCode);
					return;
				}
				callBack.initCallBack(returnCode, retMessage);

				initDone = true;
			}
				break;
			case 1: {// 登录回调
				// 数据初始化
				String loginUserId = "";
				String loginOpenId = "";
				String loginUserName = "";
				String loginAuthToken = "";
				if (response.getBody() != null) {
					loginUserId = response.getBody().getLoginUserId();
					loginOpenId = response.getBody().getOpenId();
					loginUserName = response.getBody().getLoginUserName();
					loginAuthToken = response.getBody().getLoginAuthToken();
					// Login info is saved whenever a body is present, whatever the return code.
					UserInfoManager.saveLoginInfo(loginUserId, loginUserName, loginOpenId, loginAuthToken);
				}
				/**用户登陆成功以后 第一时间转存openId pushToken */
				if (returnCode == 1 && pushEnabled) {
					ParamsContainer container = new ParamsContainer();
					container.putString("openid", UserInfoManager.getInstance().getOpenId());
					container.putString("pushtoken", UserInfoManager.getInstance().getPushToken());
					container.putString("pushtype", "getui");
					/**调用点,准备转存数据  */
					DataProvider.getInstance().onDatas(DataTypes.DATA_PUSH_RECORD, container);
				}

				message.append("loginCallBack:");

				message.append(" loginUserId#" + loginUserId);
				message.append(",loginUserName#" + loginUserName);
				message.append(",loginAuthToken#" + loginAuthToken);
				message.append(",loginOpenId#" + loginOpenId);
				callBack.loginCallBack(loginUserId, loginUserName, loginAuthToken, loginOpenId, returnCode, retMessage);
			}
				break;
			case 3:// 登出回调
				message.append("logoutCallBack:");
				callBack.logoutCallBack(returnCode, retMessage);
				break;
			case 4:// 推送注册回调
				if (returnCode == 1) {
					// Success enables the push record upload on later logins and stores the body's
					// ext info.
					pushEnabled = true;
					String extInfo = response.getBody().getExtInfo();
					UserInfoManager.saveExtInfo(extInfo);
				}
				break;
			case 6:// 支付回调
				// The order id is kept even on failure; a failure is forwarded to payCallBack at
				// once.
				orderId = response.getBody() == null ? "" : response.getBody().getPayKitOrderId();
				if (returnCode == 1) {
					HLog.i("PluginHandler", "Pay return success , Begin confirm order information");
					// Success is not forwarded yet. A confirm request goes to DataProvider, and
					// its result comes back as type 16. Example: pay with code 1 and order "A"
					// marks it pending, and the next type 16 calls payCallBack("A", queryCode,
					// queryMessage).
					payPending = true;
					ParamsContainer container = new ParamsContainer();
					container.putString("appOrderId", orderId);
					DataProvider.getInstance().onDatas(DataTypes.DATA_ORDER_CONFIRM, container);

				} else {
					message.append("payCallBack:");
					callBack.payCallBack(orderId, returnCode, retMessage);
				}
				break;
			case 16:// 订单查询回调
				// Without a pending pay, the result is a plain order query, and the head's code is
				// passed on as the order status.
				if (payPending) {
					payPending = false;

					HLog.i("PluginHandler", "Confirm order information return ");
					message.append("payCallBack:");
					message.append(" orderId#" + orderId);
					callBack.payCallBack(orderId, returnCode, retMessage);
				} else {
					orderStatus = response.getHead().getCode();
					message.append("getOrderInfoCallBack:");
					message.append(" orderStatus#" + orderStatus);
					callBack.getOrderResultCallBack(orderStatus, returnCode, retMessage);
				}
				break;
			case 8:// 退出回调

				message.append("exitGameCallBack:");
				// On success the details are logged here as well as in the summary line.
				if (returnCode == 1) {
					message.append(" retStatus#" + returnCode);
					message.append(",retMessage#" + retMessage);
					HLog.i("PluginHandler", message.toString());
				}
				callBack.exitGameCallBack(returnCode, retMessage);
				break;
			case 53:// 消息接收
				message.append("pushCallBack:");
				callBack.pushReceiveCallBack(returnCode, retMessage);
				break;
			// Types with no case, such as 2, 5 or 7, are only logged and reach no callback.
			default:
				message.append("Unknown CallBack:" + type + ",");
				HLog.i("PluginHandler", "No such callback method be found  " + type);
				break;
		}
		HLog.i("PluginHandler", message.append(" retStatus#" + returnCode).append(",retMessage#" + retMessage).toString());
	}

	/**
	 * Replaces the listener that every forwarding branch of handleCallback calls.
	 */
	protected final void setCallBack(SDKKitPlatformCallBack callBack) {
		this.callBack = callBack;
	}

}

/*
 * Immutable result passed from the SDK to the game: a Head with a code string and error message,
 * and a Body with login identity, extra info and a pay order id. Fields are set once in the
 * constructors and stored as given, nulls included. SDKKitPlatform.report fills only the Head and
 * passes a null Body.
 */
package com.zenbelia.sdk.standard.beans;

/**
 * <pre>
 *  作  用: 回调数据, 由消息头和消息体组成
 * </pre>
 */
public class SDKKitResponse {
	private final Head head;
	private final Body body;

	public SDKKitResponse(Head head, Body body) {
		this.head = head;
		this.body = body;
	}

	public Head getHead() {
		return head;
	}

	public Body getBody() {
		return body;
	}

	/** 消息头 */
	public static class Head {
		/**
		 * Kept as a string; SDKKitPlatform builds it with String.valueOf of its int return code,
		 * so 1 becomes "1".
		 */
		private final String code;
		private final String errorMsg;

		public Head(String code, String errorMsg) {
			this.code = code;
			this.errorMsg = errorMsg;
		}

		public String getCode() {
			return code;
		}

		public String getErrorMsg() {
			return errorMsg;
		}
	}

	/** 消息体 */
	public static class Body {
		private final String loginUserId;
		private final String openId;
		private final String loginUserName;
		private final String loginAuthToken;
		/**
		 * UserInfoManager treats the extInfo of a push registration result as the push token.
		 */
		private final String extInfo;
		private final String payKitOrderId;

		public Body(String loginUserId, String openId, String loginUserName, String loginAuthToken,
				String extInfo, String payKitOrderId) {
			this.loginUserId = loginUserId;
			this.openId = openId;
			this.loginUserName = loginUserName;
			this.loginAuthToken = loginAuthToken;
			this.extInfo = extInfo;
			this.payKitOrderId = payKitOrderId;
		}

		public String getLoginUserId() {
			return loginUserId;
		}

		public String getOpenId() {
			return openId;
		}

		public String getLoginUserName() {
			return loginUserName;
		}

		public String getLoginAuthToken() {
			return loginAuthToken;
		}

		public String getExtInfo() {
			return extInfo;
		}

		public String getPayKitOrderId() {
			return payKitOrderId;
		}
	}
}

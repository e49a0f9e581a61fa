/*
 * Holds the last login identity and the push token in static fields, so every caller sees the same
 * values, including callers that go through the singleton. Each save overwrites the earlier values
 * and nothing clears them. Getters return null until the matching save has run.
 */
package com.zenbelia.sdkkit.framework.mw.user;

/**
 * <pre>
 *  作  用: 保存登录用户的信息和推送注册的 pushToken
 * </pre>
 */
public final class UserInfoManager {
	private static final UserInfoManager instance = new UserInfoManager();

	private static String userId;
	private static String userName;
	private static String openId;
	private static String authToken;
	/** 推送注册回调的 extInfo 即 pushToken */
	private static String pushToken;

	public static UserInfoManager getInstance() {
		return instance;
	}

	public static void saveLoginInfo(String loginUserId, String loginUserName, String loginOpenId, String loginAuthToken) {
		userId = loginUserId;
		userName = loginUserName;
		openId = loginOpenId;
		authToken = loginAuthToken;
	}

	public static void saveExtInfo(String extInfo) {
		pushToken = extInfo;
	}

	public String getOpenId() {
		return openId;
	}

	public String getPushToken() {
		return pushToken;
	}
}

package com.zenbelia.sdkkit.framework.mw.entity;

/**
 * <pre>
 *  作  用: 转存数据的类型
 * </pre>
 */
public final class DataTypes {
	/** 推送记录: openid, pushtoken, pushtype */
	public static final int DATA_PUSH_RECORD = 1;
}

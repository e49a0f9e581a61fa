package com.zenbelia.sdkkit.framework.mw.entity;

/**
 * <pre>
 *  作  用: 转存数据的类型
 * </pre>
 */
public final class DataTypes {
	/** 推送记录: openid, pushtoken, pushtype */
	public static final int DATA_PUSH_RECORD = 1;
	/** 支付成功后确认订单: appOrderId, 结果以订单查询回调返回 */
	public static final int DATA_ORDER_CONFIRM = 2;
}

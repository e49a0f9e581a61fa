package com.zenbelia.sdkkit.framework.mw.entity;

import java.util.HashMap;

/**
 * <pre>
 *  作  用: 参数容器, 字符串键值
 * </pre>
 */
public class ParamsContainer extends HashMap<String, String> {

	public void putString(String key, String value) {
		put(key, value);
	}
}

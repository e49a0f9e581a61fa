/*
 * Keeps the latest ParamsContainer for each integer type in a SparseArray on a shared singleton.
 * onDatas replaces any earlier record of that type and logs it, and getDatas returns null for a
 * type never stored.
 */
package com.zenbelia.sdkkit.framework.mw.openapi;

import android.util.SparseArray;

import com.zenbelia.sdkkit.framework.mw.entity.ParamsContainer;
import com.zenbelia.sdkkit.framework.util.HLog;

/**
 * <pre>
 *  作  用: 数据转存, 保存每种类型最新的一条记录
 * </pre>
 */
public final class DataProvider {
	private static final DataProvider instance = new DataProvider();

	private final SparseArray<ParamsContainer> datas = new SparseArray<ParamsContainer>();

	public static DataProvider getInstance() {
		return instance;
	}

	public void onDatas(int type, ParamsContainer container) {
		datas.put(type, container);
		HLog.i("DataProvider", "onDatas type#" + type + " " + container);
	}

	public ParamsContainer getDatas(int type) {
		return datas.get(type);
	}
}

/*
 * Drives PluginHandler.handleCallback with hand-built responses and checks which game callbacks
 * fire, in what order and with what arguments. It also checks what the handler leaves in
 * UserInfoManager and DataProvider. A dynamic proxy of SDKKitPlatformCallBack records each call as
 * the method name followed by its argument list, so an expected call reads like "initCallBack[1,
 * ok]". The proxy returns null, which works because every callback is void.
 */
package com.zenbelia.sdkkit.framework.mw.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbelia.sdk.standard.beans.SDKKitResponse;
import com.zenbelia.sdkkit.framework.mw.entity.DataTypes;
import com.zenbelia.sdkkit.framework.mw.openapi.DataProvider;
import com.zenbelia.sdkkit.framework.mw.openapi.callback.SDKKitPlatformCallBack;
import com.zenbelia.sdkkit.framework.mw.user.UserInfoManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginHandlerTest {
	private final List<String> calls = new ArrayList<>();
	private final PluginHandler handler = new PluginHandler();

	@Before
	public void recordCallBacks() {
		handler.setCallBack((SDKKitPlatformCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SDKKitPlatformCallBack.class }, (proxy, method, args) -> {
					calls.add(method.getName() + Arrays.toString(args));
					return null;
				}));
	}

	@Test
	public void initIsReportedOnce() {
		handler.handleCallback(1, 0, response("1", null));
		handler.handleCallback(1, 0, response("1", null));
		// Two identical type-0 responses must yield a single initCallBack; status 1 and "ok" come
		// from the Head.
		assertEquals(List.of("initCallBack[1, ok]"), calls);
	}

	@Test
	public void loginAfterPushRegistrationRecordsPush() {
		// A type-4 response carrying the token in extInfo comes first and is expected to fire no
		// callback of its own.
		handler.handleCallback(1, 4, response("1", body("push-token-7", null)));
		handler.handleCallback(1, 1, response("1", body(null, null)));
		assertEquals("open-1", UserInfoManager.getInstance().getOpenId());
		// After login, the push record pairs the login openId with the earlier token and push type
		// "getui".
		assertEquals(Map.of("openid", "open-1", "pushtoken", "push-token-7", "pushtype", "getui"),
				DataProvider.getInstance().getDatas(DataTypes.DATA_PUSH_RECORD));
		// The callback takes user id, name, token, open id, which differs from the Body
		// constructor's order of user id, open id, name, token.
		assertEquals(List.of("loginCallBack[user-1, name-1, token-1, open-1, 1, ok]"), calls);
	}

	@Test
	public void paySuccessIsConfirmedByOrderQueryThenQueriesAnswerWithStatus() {
		handler.handleCallback(1, 6, response("1", body(null, "order-9")));
		// A type-6 response with an order id stores only an appOrderId record and reports nothing
		// yet.
		assertEquals(Map.of("appOrderId", "order-9"), DataProvider.getInstance().getDatas(DataTypes.DATA_ORDER_CONFIRM));
		assertTrue(calls.isEmpty());
		handler.handleCallback(1, 16, response("1", null));
		handler.handleCallback(1, 16, response("2", null));
		// The first type-16 response after the pay answers as payCallBack with the saved order id;
		// the next one becomes getOrderResultCallBack, whose orderStatus is the Head code "2".
		assertEquals(List.of("payCallBack[order-9, 1, ok]", "getOrderResultCallBack[2, 1, ok]"), calls);
	}

	@Test
	public void unknownTypeReachesNoCallBack() {
		// A type with no mapping, such as 99, is expected to be dropped silently.
		handler.handleCallback(1, 99, response("1", null));
		assertTrue(calls.isEmpty());
	}

	private static SDKKitResponse response(String code, SDKKitResponse.Body body) {
		return new SDKKitResponse(new SDKKitResponse.Head(code, "ok"), body);
	}

	private static SDKKitResponse.Body body(String extInfo, String payKitOrderId) {
		// The identity values are fixed; only extInfo and payKitOrderId vary between tests.
		return new SDKKitResponse.Body("user-1", "open-1", "name-1", "token-1", extInfo, payKitOrderId);
	}
}

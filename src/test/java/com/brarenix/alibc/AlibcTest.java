/*
 * Tests drive Alibc's jsmethod_ entry points through reflection, each with a UZModuleContext built
 * from a JSON string. They then check what reached the page's callback (called, ret, err) and what
 * AlibcTrade.show recorded in its static fields. AlibcTrade, AlibcLogin and CallbackContext hold
 * static state that outlives a test, so setUp resets it before every test. Trade outcomes are fed
 * in by calling the callback that AlibcTrade captured on the last show.
 */
package com.brarenix.alibc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.ResultType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlibcTest {
	/**
	 * Longer than 50 characters, so substring(0, 50) gives a shorter URL from the same shop link
	 * for the long-versus-short check.
	 */
	private static final String LONG_URL = "https://shop.example.com/item.htm?id=5201&spm=a1z10.1";
	private Activity activity;
	private Alibc alibc;

	@Before
	public void setUp() throws Exception {
		// A Robolectric Activity gives Alibc a context. The getUserInfo test writes through
		// SharePreHelper on this same Activity.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		alibc = new Alibc(new UZWebView(activity));
		// Reset order matters. signIn(null) empties the login screen. The logout call clears the
		// SDK session and the stored user info. Clearing page lets a test see only the page it
		// shows.
		AlibcLogin.getInstance().signIn(null);
		call("logout", "{}");
		AlibcTrade.page = null;
	}

	/** Calls jsmethod_<method> as the engine does, with the page's parameters. */
	private UZModuleContext call(String method, String params) throws Exception {
		UZModuleContext context = new UZModuleContext(new JSONObject(params));
		// The method must be public and named jsmethod_ plus the name, taking one UZModuleContext.
		// If it throws, the test fails with an InvocationTargetException.
		Alibc.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(alibc, context);
		return context;
	}

	private String shown(String method, String params) throws Exception {
		call(method, params);
		// String.valueOf turns an absent page into "null", so the assertion reports a readable
		// mismatch.
		return String.valueOf(AlibcTrade.page);
	}

	/**
	 * This only puts an account at the login screen; the SDK session is set later, when showLogin
	 * succeeds.
	 */
	private void signIn() {
		Session account = new Session();
		account.nick = "ann";
		account.avatarUrl = "a.png";
		account.openId = "u1";
		account.openSid = "s1";
		AlibcLogin.getInstance().signIn(account);
	}

	@Test
	public void openDebugRunsWithoutCallback() throws Exception {
		assertFalse(call("openDebug", "{}").called);
	}

	@Test
	public void initTaeSDKSucceedsAndSetsTradeDefaults() throws Exception {
		shown("openMyCart", "{}");
		// Before initTaeSDK the defaults apply. Values from initTaeSDK replace them, and isvcode
		// and mmpid passed on a single call win over both.
		assertEquals(Map.of("isv_code", "isv_example", "baihezi", "isv_example"), AlibcTrade.exParams);
		assertEquals("YOUR_MMPID", AlibcTrade.taokeParams.pid);
		assertEquals(0, call("initTaeSDK", "{\"isvcode\":\"app\",\"mmpid\":\"mm_1\"}").ret.getInt("code"));
		shown("openMyCart", "{}");
		assertEquals(Map.of("isv_code", "app", "baihezi", "app"), AlibcTrade.exParams);
		assertEquals("mm_1", AlibcTrade.taokeParams.pid);
		shown("openMyCart", "{\"isvcode\":\"call\",\"mmpid\":\"mm_2\"}");
		assertEquals(Map.of("isv_code", "call", "baihezi", "call"), AlibcTrade.exParams);
		assertEquals("mm_2", AlibcTrade.taokeParams.pid);
	}

	@Test
	public void showLoginNeedsAnAccountAtTheLoginScreen() throws Exception {
		// With no account, the SDK's failure code 10003 reaches the page as err.
		assertEquals(AlibcLogin.NO_ACCOUNT, call("showLogin", "{}").err.getInt("code"));
		signIn();
		// openId is reported as userId, and isLogin is true after a successful login.
		assertEquals("{\"userNick\":\"ann\",\"avatarUrl\":\"a.png\",\"userId\":\"u1\",\"openSid\":\"s1\",\"isLogin\":true}",
				call("showLogin", "{}").ret.toString());
	}

	@Test
	public void getUserInfoReadsTheStoredSession() throws Exception {
		// Code 9000 covers both nothing stored and a stored value that is not JSON.
		assertEquals(9000, call("getUserInfo", "{}").err.getInt("code"));
		SharePreHelper store = new SharePreHelper(activity);
		store.addData("aliuserinfo", "not json");
		assertEquals(9000, call("getUserInfo", "{}").err.getInt("code"));
		store.addData("aliuserinfo", "{\"userNick\":\"bob\"}");
		assertEquals("bob", call("getUserInfo", "{}").ret.getString("userNick"));
	}

	@Test
	public void logoutDropsTheStoredSession() throws Exception {
		signIn();
		call("showLogin", "{}");
		assertEquals(0, call("logout", "{}").ret.getInt("code"));
		assertEquals(9000, call("getUserInfo", "{}").err.getInt("code"));
	}

	@Test
	public void openMyCartShowsTheCart() throws Exception {
		assertEquals("AlibcMyCartsPage[]", shown("openMyCart", "{}"));
	}

	@Test
	public void myOrdersPageClampsNegativeStatus() throws Exception {
		assertEquals("AlibcMyOrdersPage[3, true]", shown("myOrdersPage", "{\"status\":3,\"isAllOrder\":true}"));
		// A negative status becomes 0, and an absent isAllOrder reads as false through optBoolean.
		assertEquals("AlibcMyOrdersPage[0, false]", shown("myOrdersPage", "{\"status\":-2}"));
	}

	@Test
	public void showTaokeItemByIdOpensNativeOnlyWhenAsked() throws Exception {
		// Only nativeview true gives Native; without it the item opens as H5.
		assertEquals("AlibcDetailPage[52]", shown("showTaokeItemById", "{\"itemid\":\"52\",\"nativeview\":true}"));
		assertSame(OpenType.Native, AlibcTrade.showParams.openType);
		shown("showTaokeItemById", "{\"itemid\":\"52\"}");
		assertSame(OpenType.H5, AlibcTrade.showParams.openType);
	}

	@Test
	public void showTaokeItemByOpenIdShowsTheItem() throws Exception {
		assertEquals("AlibcDetailPage[AAE]", shown("showTaokeItemByOpenId", "{\"openid\":\"AAE\"}"));
	}

	@Test
	public void showDetailByURLMarksOnlyLongURLs() throws Exception {
		String url = LONG_URL.substring(0, 50);
		assertEquals("AlibcPage[" + url + "]", shown("showDetailByURL", "{\"url\":\"" + url + "\"}"));
		assertEquals("AlibcPage[" + LONG_URL + "&nowake=1]", shown("showDetailByURL", "{\"url\":\"" + LONG_URL + "\"}"));
	}

	@Test
	public void openShopPageShowsTheShop() throws Exception {
		assertEquals("AlibcShopPage[77]", shown("openShopPage", "{\"shopid\":\"77\"}"));
	}

	@Test
	public void addToCartPageShowsTheItem() throws Exception {
		assertEquals("AlibcAddCartPage[52]", shown("addToCartPage", "{\"itemid\":\"52\"}"));
	}

	@Test
	public void emptyParameterShowsNothing() throws Exception {
		for (String method : new String[] {"showTaokeItemById", "showTaokeItemByOpenId", "showDetailByURL",
				"openShopPage", "addToCartPage"}) {
			// Each method answers 9001 when its one required parameter is missing.
			assertEquals(method, 9001, call(method, "{}").err.getInt("code"));
		}
		assertNull(AlibcTrade.page);
	}

	@Test
	public void tradeResultsReachThePage() throws Exception {
		TradeResult result = new TradeResult();
		result.resultType = ResultType.TYPEPAY;
		result.payResult = new TradeResult.PayResult();
		result.payResult.paySuccessOrders.add("P1");
		result.payResult.payFailedOrders.add("F1");
		UZModuleContext context = call("openMyCart", "{}");
		// The captured callback is called directly. TYPEPAY with success order P1 gives code 999
		// with P1. TYPECART gives 9003 with failed order F1. TYPECART with no failed orders leaves
		// the callback uncalled.
		AlibcTrade.callback.onTradeSuccess(result);
		assertEquals("{\"code\":999,\"ordercode\":\"P1\"}", context.ret.toString());
		result.resultType = ResultType.TYPECART;
		context = call("openMyCart", "{}");
		AlibcTrade.callback.onTradeSuccess(result);
		assertEquals("{\"code\":9003,\"ordercode\":\"F1\"}", context.ret.toString());
		result.payResult.payFailedOrders.clear();
		context = call("openMyCart", "{}");
		AlibcTrade.callback.onTradeSuccess(result);
		assertFalse(context.called);
	}

	@Test
	public void tradeFailureKeepsCodeAndMessage() throws Exception {
		UZModuleContext context = call("openMyCart", "{}");
		AlibcTrade.callback.onFailure(0, "say \"no\"\n");
		// A failure with code 0 still reaches the page as 999. The message's quotes and newline
		// are kept, and they appear escaped in the JSON text.
		assertEquals("{\"code\":999,\"message\":\"say \\\"no\\\"\\n\"}", context.err.toString());
	}

	@Test
	public void onActivityResultReachesTheLoginSDK() {
		Intent data = new Intent();
		// The result is passed on to CallbackContext unchanged, including the same Intent
		// instance.
		alibc.onActivityResult(7, Activity.RESULT_OK, data);
		assertEquals(7, CallbackContext.requestCode);
		assertEquals(Activity.RESULT_OK, CallbackContext.resultCode);
		assertSame(data, CallbackContext.data);
	}
}

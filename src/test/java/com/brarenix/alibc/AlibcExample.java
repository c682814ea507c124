package com.brarenix.alibc;

import android.app.Activity;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the engine's part: loads the class that module.json names on a page's Activity, then
 * makes each call of the file given by -Dcalls, a line "method {json}" each, and prints what the
 * page's callback got and what the trade SDK was asked to show. "@signIn {json}" signs an account
 * in at the stand-in's login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AlibcExample {
	@Test
	public void run() throws Exception {
		// Read from the working directory; its "class" must name a class with a public constructor
		// taking a UZWebView.
		JSONObject module = new JSONObject(new String(Files.readAllBytes(Paths.get("module.json"))));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Object alibc = Class.forName(module.getString("class")).getConstructor(UZWebView.class)
				.newInstance(new UZWebView(activity));
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			// A limit of 2 keeps the JSON in one piece, spaces included; a blank line gives a
			// single empty name.
			String[] call = line.trim().split("\\s+", 2);
			// Lines with no JSON get an empty object, so blank lines parse before being skipped.
			JSONObject params = new JSONObject(call.length > 1 ? call[1] : "{}");
			if (call[0].isEmpty()) {
				continue;
			} else if (call[0].equals("@signIn")) {
				Session account = new Session();
				account.nick = params.optString("nick");
				account.avatarUrl = params.optString("avatarUrl");
				account.openId = params.optString("openId");
				account.openSid = params.optString("openSid");
				AlibcLogin.getInstance().signIn(account);
				System.out.println(call[0] + ": " + account.nick);
				continue;
			}
			UZModuleContext context = new UZModuleContext(params);
			// Cleared so that only a page shown by this call gets printed.
			AlibcTrade.page = null;
			// A name with no matching jsmethod_ throws and stops the whole run.
			alibc.getClass().getMethod("jsmethod_" + call[0], UZModuleContext.class).invoke(alibc, context);
			System.out.println(call[0] + ": " + (!context.called ? "no callback"
					: context.err == null ? "success " + context.ret : "error " + context.err));
			if (AlibcTrade.page != null) {
				System.out.println("  shown " + AlibcTrade.page + " " + AlibcTrade.showParams.openType
						+ " pid=" + AlibcTrade.taokeParams.pid + " " + AlibcTrade.exParams);
			}
		}
	}
}

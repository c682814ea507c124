package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

/**
 * Stand-in for the sign-in service: its login screen lets in the account that whoever drives it
 * signed in with signIn, and refuses when there is none.
 */
public class AlibcLogin {
	public static final int NO_ACCOUNT = 10003;
	private static final AlibcLogin INSTANCE = new AlibcLogin();
	private Session account, session;

	public static AlibcLogin getInstance() {
		return INSTANCE;
	}

	/** The person's part at the login screen; null leaves it empty. */
	public void signIn(Session account) {
		this.account = account;
	}

	public void showLogin(Activity activity, AlibcLoginCallback callback) {
		if (account == null) {
			callback.onFailure(NO_ACCOUNT, "No account signed in at the login screen");
		} else {
			session = account;
			callback.onSuccess();
		}
	}

	public void logout(Activity activity, LogoutCallback callback) {
		session = null;
		callback.onSuccess();
	}

	public boolean isLogin() {
		return session != null;
	}

	public Session getSession() {
		return session;
	}
}

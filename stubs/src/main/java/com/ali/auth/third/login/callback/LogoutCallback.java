package com.ali.auth.third.login.callback;

/** Stand-in for the login SDK's logout callback. */
public interface LogoutCallback {
	void onSuccess();

	void onFailure(int code, String msg);
}

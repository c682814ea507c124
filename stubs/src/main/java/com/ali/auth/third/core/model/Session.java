package com.ali.auth.third.core.model;

/** Stand-in for the login SDK's signed-in account. */
public class Session {
	public String nick, avatarUrl, openId, openSid;
}

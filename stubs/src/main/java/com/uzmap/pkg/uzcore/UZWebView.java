package com.uzmap.pkg.uzcore;

import android.app.Activity;

/** Stand-in for the engine's page web view: it only holds the Activity that the page runs in. */
public class UZWebView {
	public final Activity activity;

	public UZWebView(Activity activity) {
		this.activity = activity;
	}
}

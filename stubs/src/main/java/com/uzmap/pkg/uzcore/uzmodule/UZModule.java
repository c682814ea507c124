package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

/** Stand-in for the engine's module base class: it gives the module the page's Activity. */
public class UZModule {
	private final Activity activity;

	public UZModule(UZWebView webView) {
		activity = webView.activity;
	}

	public Activity getContext() {
		return activity;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

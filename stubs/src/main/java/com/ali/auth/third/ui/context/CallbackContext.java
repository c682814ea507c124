package com.ali.auth.third.ui.context;

import android.content.Intent;

/** Stand-in for the login SDK's activity-result hook: it keeps the last result it was handed. */
public class CallbackContext {
	public static int requestCode, resultCode;
	public static Intent data;

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		CallbackContext.requestCode = requestCode;
		CallbackContext.resultCode = resultCode;
		CallbackContext.data = data;
	}
}

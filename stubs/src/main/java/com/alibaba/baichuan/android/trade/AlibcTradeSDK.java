package com.alibaba.baichuan.android.trade;

import android.content.Context;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/** Stand-in for the trade SDK's set-up: there is nothing to set up, so it always succeeds. */
public class AlibcTradeSDK {
	public static void asyncInit(Context context, AlibcTradeInitCallback callback) {
		callback.onSuccess();
	}
}

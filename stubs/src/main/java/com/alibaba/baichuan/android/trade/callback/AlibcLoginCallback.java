package com.alibaba.baichuan.android.trade.callback;

/** Stand-in for the trade SDK's callback of the same name. */
public interface AlibcLoginCallback {
	void onSuccess();

	void onFailure(int code, String msg);
}

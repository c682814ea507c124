package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

/** Stand-in for the trade SDK's callback of a shown trade page. */
public interface AlibcTradeCallback {
	void onTradeSuccess(TradeResult result);

	void onFailure(int code, String msg);
}

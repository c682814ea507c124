package com.alibaba.baichuan.android.trade.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the trade SDK's result of a trade page. */
public class TradeResult {
	public ResultType resultType;
	public PayResult payResult;

	public static class PayResult {
		public List<String> paySuccessOrders = new ArrayList<String>();
		public List<String> payFailedOrders = new ArrayList<String>();
	}
}

package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the trade SDK's kinds of trade result. */
public enum ResultType {
	TYPECART, TYPEPAY
}

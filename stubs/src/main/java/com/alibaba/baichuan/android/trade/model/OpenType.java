package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the trade SDK's ways to open a page. */
public enum OpenType {
	Native, H5
}

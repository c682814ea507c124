package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the trade SDK's display options: it keeps the open type. */
public class AlibcShowParams {
	public final OpenType openType;

	public AlibcShowParams(OpenType openType, boolean backFlow) {
		this.openType = openType;
	}
}

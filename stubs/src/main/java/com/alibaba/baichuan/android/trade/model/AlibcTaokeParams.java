package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the trade SDK's affiliate parameters: it keeps the pid. */
public class AlibcTaokeParams {
	public final String pid;

	public AlibcTaokeParams(String pid, String unionId, String subPid) {
		this.pid = pid;
	}
}

package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the trade SDK's page of the same name. */
public class AlibcDetailPage extends AlibcBasePage {
	public AlibcDetailPage(String itemId) {
		super(itemId);
	}
}

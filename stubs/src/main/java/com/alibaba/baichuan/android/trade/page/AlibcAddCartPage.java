package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the trade SDK's page of the same name. */
public class AlibcAddCartPage extends AlibcBasePage {
	public AlibcAddCartPage(String itemId) {
		super(itemId);
	}
}

package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the trade SDK's page of the same name. */
public class AlibcShopPage extends AlibcBasePage {
	public AlibcShopPage(String shopId) {
		super(shopId);
	}
}

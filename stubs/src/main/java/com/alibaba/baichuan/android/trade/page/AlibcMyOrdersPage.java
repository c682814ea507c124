package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the trade SDK's page of the same name. */
public class AlibcMyOrdersPage extends AlibcBasePage {
	public AlibcMyOrdersPage(int status, boolean allOrder) {
		super(status, allOrder);
	}
}

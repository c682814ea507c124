package com.alibaba.baichuan.android.trade.page;

import java.util.Arrays;

/** Stand-in for the trade SDK's page to show: it keeps what the page was made with. */
public class AlibcBasePage {
	private final Object[] given;

	protected AlibcBasePage(Object... given) {
		this.given = given;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + Arrays.toString(given);
	}
}

package com.tencent.showticket.view;

/**
 * Receives the setWords list index of a tapped word.
 */
public abstract interface HotWordsView$OnClickHotWordsListener
{
	/** 点击 */
	public abstract void onHotWordClick(int index);
}

/*
 * Runnable that makes the star info view's header layout clickable again, reaching that view
 * through the listener that disabled it.
 */
package com.tencent.showticket.view;

/**
 * 收藏按钮重置
 *
 */
class CollectResetRunnable implements Runnable {
	
	final CollectClickListener owner;
	
	/**
	 * 收藏按钮重置
	 * 
	 * @param owner 重置的按钮的当前控件
	 */
	CollectResetRunnable(CollectClickListener owner) {
      this.owner = owner;
	}

    @Override
    public void run() {
        owner.owner.headerLayout.setClickable(true);
    }
}

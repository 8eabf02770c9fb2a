/*
 * Reloads the list through refreshData. ShowSetReceiver posts it 500 ms after a city is chosen.
 */
package com.tencent.showticket.activity;

/**
 * 演出列表页面，切换城市后的重新加载工作
 *
 * 
 */
class DelayedRefreshRunnable implements Runnable {

    final ShowSetReceiver parent;

    /**
     * 构造函数
     *
     * @param father ShowSetReceiver
     */
    DelayedRefreshRunnable(ShowSetReceiver father) {
        parent = father;
    }

    @Override
    public void run() {
        parent.activity.refreshData();
    }

}

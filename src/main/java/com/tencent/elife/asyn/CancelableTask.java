/*
 * Cancellation flag that a task checks; it is volatile so a cancel from another thread is seen by
 * the worker thread.
 */
package com.tencent.elife.asyn;

/**
 * 可以取消的任务
 */
public abstract class CancelableTask {
	protected volatile boolean isCanceled = false;

	/**
	 * 取消task
	 */
	public void cancel() {
		isCanceled = true;
	}
}

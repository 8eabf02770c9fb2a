/*
 * Runnable that calls the welcome activity's syncMyCollects when run.
 */
package com.tencent.showticket.activity;

class WelcomeStartTask
	implements Runnable
{

	final WelcomeActivity activity;

	WelcomeStartTask(WelcomeActivity owner)
	{
		activity = owner;
	}

	@Override
	public void run()
	{
		activity.syncMyCollects();
	}
}

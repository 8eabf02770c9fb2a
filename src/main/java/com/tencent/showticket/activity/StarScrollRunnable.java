/*
 * Scrolls the star detail scroll view to the offset returned by bindShows, once StarInfoResponse
 * posts it.
 */
package com.tencent.showticket.activity;

class StarScrollRunnable implements Runnable
{
	final StarInfoResponse response;
	final int scrollY;
	
	StarScrollRunnable(StarInfoResponse response, int scrollY)
	{
		this.response = response;
		this.scrollY = scrollY;
	}

	@Override
	public void run()
	{
		response.activity.scrollView.scrollTo(0, scrollY);
	}
}

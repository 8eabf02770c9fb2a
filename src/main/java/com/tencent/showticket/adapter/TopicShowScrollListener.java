/*
 * Drives the show list adapter's image loader from scroll events. A touch scroll or fling locks
 * the loader; when the list goes idle it gets a load limit spanning the visible positions and is
 * unlocked. It reads the adapter's listView, getCount and imageLoader.
 */
package com.tencent.showticket.adapter;

import android.widget.AbsListView;

class TopicShowScrollListener
  implements AbsListView.OnScrollListener
{
  final TopicShowListAdapter owner;

  TopicShowScrollListener(TopicShowListAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  // images load only while idle, and then only for the visible rows
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState)
    {
    case 0:
    {
      int i = this.owner.listView.getFirstVisiblePosition();
      int j = this.owner.listView.getLastVisiblePosition();
      // Stops j at the last row: 8 rows and a last visible position of 8 give j = 7.
      if (j >= this.owner.getCount())
        j = -1 + this.owner.getCount();
      this.owner.imageLoader.setLoadLimit(i, j);
      this.owner.imageLoader.unlock();
      break;
    }
    case 1:
      this.owner.imageLoader.lock();
      break;
    case 2:
      this.owner.imageLoader.lock();
      break;
    default:
      break;
    }
  }
}

/*
 * Ties the owning adapter's image loader to scroll state: touch scrolls and flings lock the
 * loader, and when the list settles it is limited to the visible positions and then unlocked. The
 * adapter's listView and imageLoader must be set before this runs.
 */
package com.tencent.showticket.adapter;

import android.widget.AbsListView;

class CalenderShowScrollListener
  implements AbsListView.OnScrollListener
{
  final CalenderShowListAdapter owner;

  CalenderShowScrollListener(CalenderShowListAdapter owner)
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
      // Keeps the limit inside the adapter's rows: 20 rows and a last visible position of 20 give
      // j = 19.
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

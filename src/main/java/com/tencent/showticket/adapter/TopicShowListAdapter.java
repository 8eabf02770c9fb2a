/*
 * Lists shows as rows of poster, name, price, status badge, hall, dates and like count. The
 * constructor registers a TopicShowScrollListener that reads this adapter's listView and
 * imageLoader to pause loading during scrolls and to limit it to visible rows when idle. setShows
 * and clearShows reset the loader and the list without notifying the view, so callers must call
 * notifyDataSetChanged afterwards.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.elife.utils.SyncImageLoader;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.ShowSimpleBean;
import com.tencent.showticket.utils.DateUtils;
import com.tencent.showticket.utils.PriceUtils;

import java.util.ArrayList;

public class TopicShowListAdapter extends BaseAdapter
{
  private Context context = null;
  /**
   * Entries are cast to ShowSimpleBean in getShow, so only those may be added.
   */
  private ArrayList shows = new ArrayList();
  /**
   * Package-visible, like listView, so TopicShowScrollListener can reach them.
   */
  SyncImageLoader imageLoader = null;
  ListView listView;
  private int preloadCount = 4;
  /**
   * A field initializer runs before the constructor body, so the listener already holds this
   * adapter when the constructor registers it.
   */
  private AbsListView.OnScrollListener scrollListener = new TopicShowScrollListener(this);

  public TopicShowListAdapter(Context context, ListView listView)
  {
    this.listView = null;
    this.context = context.getApplicationContext();
    this.listView = listView;
    this.imageLoader = new SyncImageLoader();
    this.imageLoader.setImageMode(true);
    // Cached bitmaps expire after the period set for show data in AppConfig.
    this.imageLoader.setBitmapCacheTime(AppConfig.CACHE.dayExpiryShow);
    this.listView.setOnScrollListener(this.scrollListener);
  }

  public ShowSimpleBean getShow(int position)
  {
    return (ShowSimpleBean)this.shows.get(position);
  }

  public void clearShows()
  {
    this.shows.clear();
    this.imageLoader.reset();
  }

  /**
   * A null list throws at addAll after the old rows and the loader state are already cleared.
   */
  public void setShows(ArrayList shows)
  {
    clearShows();
    this.shows.addAll(shows);
  }

  @Override
  public int getCount()
  {
    return this.shows.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getShow(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TopicShowListAdapter.ViewHolder holder;
    if (convertView == null)
    {
      holder = new TopicShowListAdapter.ViewHolder();
      convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.topic_show_list_item, null);
      holder.posterView = ((ImageView)convertView.findViewById(2131361845));
      holder.nameText = ((TextView)convertView.findViewById(2131361835));
      holder.priceText = ((TextView)convertView.findViewById(2131361836));
      holder.statusText = ((TextView)convertView.findViewById(2131361843));
      holder.infoText = ((TextView)convertView.findViewById(2131361839));
      holder.dateText = ((TextView)convertView.findViewById(2131361841));
      holder.countText = ((TextView)convertView.findViewById(2131361842));
      convertView.setTag(holder);
    }
    else
    {
      holder = (TopicShowListAdapter.ViewHolder)convertView.getTag();
    }
    // Resetting to the default first keeps a reused row from showing the previous show's poster
    // while the new one loads.
    holder.posterView.setBackgroundResource(R.drawable.topic_poster_default);
    ShowSimpleBean show = getShow(position);
    // The row position goes with the request, matching the positions the scroll listener passes to
    // setLoadLimit.
    this.imageLoader.loadImage(show.getPic(), holder.posterView, position);
    holder.nameText.setText(show.getName());
    // Price and date ranges are formatted by helpers, each given two string resources.
    holder.priceText.setText(PriceUtils.formatPriceRange(show.getPrice(), this.context.getText(2131230791), this.context.getText(2131230807)));
    // When the status is empty, the status view's text and background are cleared.
    if (!TextUtils.isEmpty(show.getInfo()))
    {
      // one status value gets its own grey style and label, the rest show as given
      if (show.getInfo().equals(this.context.getString(2131230811)))
      {
        holder.statusText.setBackgroundResource(R.drawable.topic_status_grey_bg);
        holder.statusText.setTextColor(Color.parseColor("#FF5F5F5F"));
        holder.statusText.setText(2131230812);
      }
      else
      {
        holder.statusText.setBackgroundResource(R.drawable.topic_status_bg);
        holder.statusText.setTextColor(Color.WHITE);
        holder.statusText.setText(show.getInfo());
      }
    }
    else
    {
      holder.statusText.setBackgroundResource(0);
      holder.statusText.setText("");
    }
    holder.infoText.setText(show.getHall());
    holder.dateText.setText(DateUtils.formatSimpleRange(show.getDate(), this.context.getText(2131230790), this.context.getText(2131230808)));
    // Concatenation makes the count a string; an int passed to setText would be taken as a
    // resource id.
    holder.countText.setText("" + show.getLikeCount());
    return convertView;
  }

/**
 * Holds the row's child views, stored as the row's tag so reused rows skip findViewById.
 */
public static class ViewHolder
{
  ImageView posterView;
  TextView nameText;
  TextView priceText;
  TextView statusText;
  TextView infoText;
  TextView dateText;
  TextView countText;

  public ViewHolder()
  {
  }
}
}

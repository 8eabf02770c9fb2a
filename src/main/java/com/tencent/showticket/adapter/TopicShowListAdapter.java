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
import com.tencent.showticket.bean.ShowSimpleBean;
import com.tencent.showticket.utils.DateUtils;
import com.tencent.showticket.utils.PriceUtils;

import java.util.ArrayList;

/**
 * List adapter for shows. Its scroll listener pauses image loading while the list scrolls.
 */
public class TopicShowListAdapter extends BaseAdapter
{
  private Context context = null;
  private ArrayList shows = new ArrayList();
  SyncImageLoader imageLoader = null;
  ListView listView;
  private int preloadCount = 4;
  private AbsListView.OnScrollListener scrollListener = new TopicShowScrollListener(this);

  /**
   * Replaces any scroll listener already on the list. Only the application context is kept, so the
   * adapter does not hold the caller's context.
   */
  public TopicShowListAdapter(Context paramContext, ListView paramListView)
  {
    this.listView = null;
    this.context = paramContext.getApplicationContext();
    this.listView = paramListView;
    this.imageLoader = new SyncImageLoader();
    this.imageLoader.setImageMode(true);
    this.imageLoader.setBitmapCacheTime(AppConfig.CACHE.dayExpiryShow);
    this.listView.setOnScrollListener(this.scrollListener);
  }

  /**
   * Throws for a position outside the current list.
   */
  public ShowSimpleBean getShow(int paramInt)
  {
    return (ShowSimpleBean)this.shows.get(paramInt);
  }

  /**
   * The image loader is reset along with the list, so requests made for the old rows are reset
   * too.
   */
  public void clearShows()
  {
    this.shows.clear();
    this.imageLoader.reset();
  }

  /**
   * Does not call notifyDataSetChanged, so the caller triggers the list refresh. A null list
   * throws.
   */
  public void setShows(ArrayList paramArrayList)
  {
    clearShows();
    this.shows.addAll(paramArrayList);
  }

  @Override
  public int getCount()
  {
    return this.shows.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return getShow(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  /**
   * Rows are recycled, so every bind must overwrite each view it touches, or the previous row's
   * values stay visible.
   */
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TopicShowListAdapter.ViewHolder localViewHolder;
    if (paramView == null)
    {
      localViewHolder = new TopicShowListAdapter.ViewHolder();
      paramView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(2130903054, null);
      localViewHolder.posterView = ((ImageView)paramView.findViewById(2131361845));
      localViewHolder.nameText = ((TextView)paramView.findViewById(2131361835));
      localViewHolder.priceText = ((TextView)paramView.findViewById(2131361836));
      localViewHolder.statusText = ((TextView)paramView.findViewById(2131361843));
      localViewHolder.infoText = ((TextView)paramView.findViewById(2131361839));
      localViewHolder.dateText = ((TextView)paramView.findViewById(2131361841));
      localViewHolder.countText = ((TextView)paramView.findViewById(2131361842));
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (TopicShowListAdapter.ViewHolder)paramView.getTag();
    }
    // The placeholder is set first, so a recycled row does not show the previous show's poster
    // while the new one loads.
    localViewHolder.posterView.setBackgroundResource(2130837782);
    ShowSimpleBean localShowSimpleBean = getShow(paramInt);
    // The row position goes with the request. The scroll listener limits loading to a range of
    // these positions.
    this.imageLoader.loadImage(localShowSimpleBean.getPic(), localViewHolder.posterView, paramInt);
    localViewHolder.nameText.setText(localShowSimpleBean.getName());
    localViewHolder.priceText.setText(PriceUtils.formatPriceRange(localShowSimpleBean.getPrice(), this.context.getText(2131230791), this.context.getText(2131230807)));
    // When the status is empty, the status view's text and background are cleared.
    if (!TextUtils.isEmpty(localShowSimpleBean.getInfo()))
    {
      // one status value gets its own grey style and label, the rest show as given
      if (localShowSimpleBean.getInfo().equals(this.context.getString(2131230811)))
      {
        localViewHolder.statusText.setBackgroundResource(2130837602);
        localViewHolder.statusText.setTextColor(Color.parseColor("#FF5F5F5F"));
        localViewHolder.statusText.setText(2131230812);
      }
      else
      {
        localViewHolder.statusText.setBackgroundResource(2130837599);
        localViewHolder.statusText.setTextColor(-1);
        localViewHolder.statusText.setText(localShowSimpleBean.getInfo());
      }
    }
    else
    {
      localViewHolder.statusText.setBackgroundResource(0);
      localViewHolder.statusText.setText("");
    }
    localViewHolder.infoText.setText(localShowSimpleBean.getHall());
    localViewHolder.dateText.setText(DateUtils.formatSimpleRange(localShowSimpleBean.getDate(), this.context.getText(2131230790), this.context.getText(2131230808)));
    // The value is turned into a String, so setText does not read a number as a string resource
    // id.
    localViewHolder.countText.setText("" + localShowSimpleBean.getLikeCount());
    return paramView;
  }

/**
 * Holds one show row's views, so rebinding skips findViewById.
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

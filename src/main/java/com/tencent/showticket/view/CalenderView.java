/*
 * Calendar made of three MonthView instances inside an inflated ScrollView, with month offsets 0,
 * 1 and 2, plus a popup that lists the shows of one day. updateEvents records the popup's vertical
 * anchor, resets all three months and hands the show list to a CalendarBuildTask on a new thread.
 * That task, the CalenderHandler and the listeners are each built with this view. showPopup fills
 * its list from itemsByDate and detailsByDate under a yyyyMMdd key and sizes the window with
 * measureListHeight.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.tencent.showticket.R;
import com.tencent.showticket.adapter.CalenderShowListAdapter;
import com.tencent.showticket.bean.ShowSimpleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CalenderView
  extends LinearLayout
{
  ArrayList eventDates = new ArrayList();
  Handler handler = new CalenderHandler(this);
  Map<String, ArrayList<ShowSimpleBean>> itemsByDate;
  Map<String, ArrayList<String>> detailsByDate;
  ScrollView monthScrollView;
  ArrayList selectedDates = new ArrayList();
  ArrayList noticeDates = new ArrayList();
  Context context;
  MonthView firstMonthView;
  MonthView secondMonthView;
  MonthView thirdMonthView;
  CalenderShowListAdapter dayListAdapter;
  private ListView dayListView;
  private FrameLayout popupContent;
  PopupWindow popupWindow;
  int tappedCellX;
  String todayKey;
  private int anchorY;
  int tappedCellY;
  private MonthView.OnOneDaySelectedListener daySelectedListener = new CalenderDaySelectedListener(this);
  
  public CalenderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context.getApplicationContext();
    initViews();
  }
  
  final void showPopup(String dateKey, int x, int y)
  {
    this.popupContent = ((FrameLayout)LayoutInflater.from(this.context).inflate(R.layout.calendar_day_popup, null));
    LinearLayout arrowLayout = (LinearLayout)this.popupContent.findViewById(2131361880);
    this.dayListView = ((ListView)this.popupContent.findViewById(2131361882));
    this.dayListAdapter = new CalenderShowListAdapter(this.context, this.dayListView);
    this.dayListView.setAdapter(this.dayListAdapter);
    this.dayListAdapter.updateData(this.itemsByDate.get(dateKey), this.detailsByDate.get(dateKey));
    this.dayListView.setOnItemClickListener(new CalenderItemClickListener(this));
    // A negative scroll shifts the arrow row right so that the arrow's centre lands on x. For
    // example, with x 200 and an arrow 40 wide, the scroll is -180, so the arrow spans 180 to 220.
    arrowLayout.scrollBy(-(x - this.context.getResources().getDimensionPixelSize(R.dimen.calendar_arrow_width) / 2), 0);
    // measureListHeight also writes this height into the list's layout params, so the list and the
    // window agree on size.
    int popupHeight = this.context.getResources().getDimensionPixelSize(R.dimen.calendar_popup_frame) + measureListHeight(this.dayListView);
    this.popupWindow = new PopupWindow(this.popupContent, -1, popupHeight);
    this.popupWindow.setFocusable(true);
    this.popupWindow.setTouchable(true);
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.calendar_popup_bg));
    this.popupWindow.setOnDismissListener(new CalenderDismissListener(this));
    // The popup sits below the anchor by the configured offset plus one cell height of the first
    // month.
    this.popupWindow.showAtLocation(this, 48, 0, this.anchorY + this.context.getResources().getDimensionPixelSize(R.dimen.calendar_popup_offset) + this.firstMonthView.getCellHeight());
  }
  
  private void initViews()
  {
    Time now = new Time();
    now.setToNow();
    // Date key in yyyyMMdd form
    StringBuffer yearBuffer = new StringBuffer().append(String.valueOf(now.year));
    String month = String.valueOf(1 + now.month);
    String paddedMonth = month.length() == 1 ? "0" + month : month;
    StringBuffer yearMonthBuffer = yearBuffer.append(paddedMonth);
    String day = String.valueOf(now.monthDay);
    String paddedDay = day.length() == 1 ? "0" + day : day;
    this.todayKey = yearMonthBuffer.append(paddedDay).toString();
    this.itemsByDate = new HashMap<String, ArrayList<ShowSimpleBean>>();
    this.detailsByDate = new HashMap<String, ArrayList<String>>();
    this.monthScrollView = ((ScrollView)LayoutInflater.from(this.context).inflate(R.layout.calendar_month_scroll, null));
    this.firstMonthView = ((MonthView)this.monthScrollView.findViewById(2131362108));
    this.secondMonthView = ((MonthView)this.monthScrollView.findViewById(2131362109));
    this.thirdMonthView = ((MonthView)this.monthScrollView.findViewById(2131362110));
    // All three months share one selection listener.
    this.firstMonthView.setMonthOffset(0, 0);
    this.firstMonthView.setOnOneDaySelectedListener(this.daySelectedListener);
    this.secondMonthView.setMonthOffset(1, 0);
    this.secondMonthView.setOnOneDaySelectedListener(this.daySelectedListener);
    this.thirdMonthView.setMonthOffset(2, 0);
    this.thirdMonthView.setOnOneDaySelectedListener(this.daySelectedListener);
    addView(this.monthScrollView);
  }
  
  public int measureListHeight(ListView listView)
  {
    int height = 0;
    ListAdapter adapter = listView.getAdapter();
    if (adapter != null) {
      if (adapter.getCount() > 3)
      {
        // Three full rows and a third of the fourth
        for (int k = 0; k < 4; k++) {
          if (k == 3) {
            height += (int)(getResources().getDimension(R.dimen.calendar_row_height) / 3.0F);
          } else {
            height = (int)(height + getResources().getDimension(R.dimen.calendar_row_height));
          }
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        int dividersHeight = listView.getDividerHeight() * 3;
        int paddingTop = listView.getPaddingTop();
        int totalHeight = height + dividersHeight + paddingTop;
        layoutParams.height = totalHeight;
        listView.setLayoutParams(layoutParams);
        height = layoutParams.height;
      }
      else
      {
        // For three or fewer items, the height is n rows plus 10 plus n-1 dividers and the top
        // padding. Two rows of 90 with a divider of 1 give 191; an empty adapter gives 10 minus
        // one divider.
        int rowsHeight = 0;
        for (int j = 0; j < adapter.getCount(); j++) {
          rowsHeight = (int)(rowsHeight + getResources().getDimension(R.dimen.calendar_row_height));
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        rowsHeight += 10;
        int dividersHeight = listView.getDividerHeight() * (-1 + adapter.getCount());
        int paddingTop = listView.getPaddingTop();
        int totalHeight = rowsHeight + dividersHeight + paddingTop;
        layoutParams.height = totalHeight;
        listView.setLayoutParams(layoutParams);
        height = layoutParams.height;
      }
    }
    return height;
  }
  
  public void resetMonths()
  {
    this.firstMonthView.reset();
    this.secondMonthView.reset();
    this.thirdMonthView.reset();
  }
  
  public void updateEvents(ArrayList shows, int anchorY)
  {
    this.anchorY = anchorY;
    resetMonths();
    // A null list only clears the months; no build thread starts.
    if (shows != null) {
      new Thread(new CalendarBuildTask(this, shows)).start();
    }
  }

}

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

import com.tencent.showticket.adapter.CalenderShowListAdapter;
import com.tencent.showticket.bean.ShowSimpleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows three month views in a scroll view. Tapping a day opens a popup listing that day's items.
 */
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
  int calendarHeight;
  String todayKey;
  private int anchorY;
  int calendarWidth;
  /**
   * One listener is shared by all three month views.
   */
  private MonthView.OnOneDaySelectedListener daySelectedListener = new CalenderDaySelectedListener(this);
  
  public CalenderView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // Keeps the application context, so the view does not hold an activity.
    this.context = paramContext.getApplicationContext();
    initViews();
  }
  
  /**
   * Reads the day's lists from itemsByDate and detailsByDate by date key, so those maps must
   * already be filled. The third argument is not used.
   */
  final void showPopup(String paramString, int paramInt1, int paramInt2)
  {
    this.popupContent = ((FrameLayout)LayoutInflater.from(this.context).inflate(2130903060, null));
    LinearLayout localLinearLayout = (LinearLayout)this.popupContent.findViewById(2131361880);
    this.dayListView = ((ListView)this.popupContent.findViewById(2131361882));
    this.dayListAdapter = new CalenderShowListAdapter(this.context, this.dayListView);
    this.dayListView.setAdapter(this.dayListAdapter);
    ArrayList localArrayList1 = (ArrayList)this.itemsByDate.get(paramString);
    ArrayList localArrayList2 = (ArrayList)this.detailsByDate.get(paramString);
    this.dayListAdapter.updateData(localArrayList1, localArrayList2);
    this.dayListView.setOnItemClickListener(new CalenderItemClickListener(this));
    // Scrolls the inner layout so the centre of its marker lands at the given x position.
    localLinearLayout.scrollBy(-(paramInt1 - this.context.getResources().getDimensionPixelSize(2131165191) / 2), 0);
    // Popup height is a fixed dimension plus the list height measured below.
    int i = this.context.getResources().getDimensionPixelSize(2131165190) + measureListHeight(this.dayListView);
    this.popupWindow = new PopupWindow(this.popupContent, -1, i);
    this.popupWindow.setFocusable(true);
    this.popupWindow.setTouchable(true);
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setBackgroundDrawable(getResources().getDrawable(2131099648));
    this.popupWindow.setOnDismissListener(new CalenderDismissListener(this));
    // Anchored to the top (gravity 48). The y offset depends on anchorY, which is set by
    // updateEvents, so that must run first for correct placement.
    this.popupWindow.showAtLocation(this, 48, 0, this.anchorY + this.context.getResources().getDimensionPixelSize(2131165192) + this.firstMonthView.getCellHeight());
  }
  
  private void initViews()
  {
    Time localTime = new Time();
    localTime.setToNow();
    // Date key in yyyyMMdd form
    StringBuffer localStringBuffer1 = new StringBuffer().append(String.valueOf(localTime.year));
    // Time.month is zero-based, hence the +1. Single digits are zero-padded, so month 3 becomes
    // "03".
    String str1 = String.valueOf(1 + localTime.month);
    String str2 = str1.length() == 1 ? "0" + str1 : str1;
    StringBuffer localStringBuffer2 = localStringBuffer1.append(str2);
    String str3 = String.valueOf(localTime.monthDay);
    String str4 = str3.length() == 1 ? "0" + str3 : str3;
    this.todayKey = localStringBuffer2.append(str4).toString();
    this.itemsByDate = new HashMap<String, ArrayList<ShowSimpleBean>>();
    this.detailsByDate = new HashMap<String, ArrayList<String>>();
    this.monthScrollView = ((ScrollView)LayoutInflater.from(this.context).inflate(2130903096, null));
    this.firstMonthView = ((MonthView)this.monthScrollView.findViewById(2131362108));
    this.secondMonthView = ((MonthView)this.monthScrollView.findViewById(2131362109));
    this.thirdMonthView = ((MonthView)this.monthScrollView.findViewById(2131362110));
    MonthView localMonthView1 = this.firstMonthView;
    // Each month view gets a distinct first argument: 0, 1 and 2.
    localMonthView1.setMonthOffset(0, 0);
    this.firstMonthView.setOnOneDaySelectedListener(this.daySelectedListener);
    MonthView localMonthView2 = this.secondMonthView;
    localMonthView2.setMonthOffset(1, 0);
    this.secondMonthView.setOnOneDaySelectedListener(this.daySelectedListener);
    MonthView localMonthView3 = this.thirdMonthView;
    localMonthView3.setMonthOffset(2, 0);
    this.thirdMonthView.setOnOneDaySelectedListener(this.daySelectedListener);
    addView(this.monthScrollView);
  }
  
  /**
   * Sets the list's layout height and returns it. A list with no adapter returns 0 and is left
   * untouched.
   */
  public int measureListHeight(ListView paramListView)
  {
    int i = 0;
    ListAdapter localListAdapter = paramListView.getAdapter();
    if (localListAdapter != null) {
      if (localListAdapter.getCount() > 3)
      {
        // Three full rows and a third of the fourth
        for (int k = 0; k < 4; k++) {
          if (k == 3) {
            i += (int)(getResources().getDimension(2131165193) / 3.0F);
          } else {
            i = (int)(i + getResources().getDimension(2131165193));
          }
        }
        ViewGroup.LayoutParams localLayoutParams2 = paramListView.getLayoutParams();
        // Three dividers sit between the four visible rows.
        int m = paramListView.getDividerHeight() * 3;
        int n = paramListView.getPaddingTop();
        int i1 = i + m + n;
        localLayoutParams2.height = i1;
        paramListView.setLayoutParams(localLayoutParams2);
        i = localLayoutParams2.height;
      }
      else
      {
        int k = 0;
        for (int j = 0; j < localListAdapter.getCount(); j++) {
          k = (int)(k + getResources().getDimension(2131165193));
        }
        ViewGroup.LayoutParams localLayoutParams1 = paramListView.getLayoutParams();
        // Fixed extra 10 px. With zero items the divider term is negative, giving 10 minus one
        // divider plus top padding.
        k += 10;
        int m = paramListView.getDividerHeight() * (-1 + localListAdapter.getCount());
        int n = paramListView.getPaddingTop();
        int i1 = k + m + n;
        localLayoutParams1.height = i1;
        paramListView.setLayoutParams(localLayoutParams1);
        i = localLayoutParams1.height;
      }
    }
    return i;
  }
  
  public void resetMonths()
  {
    this.firstMonthView.reset();
    this.secondMonthView.reset();
    this.thirdMonthView.reset();
  }
  
  /**
   * Stores the popup anchor and clears all months synchronously. A null list leaves the months
   * cleared only.
   */
  public void updateEvents(ArrayList paramArrayList, int paramInt)
  {
    this.anchorY = paramInt;
    resetMonths();
    if (paramArrayList != null) {
      // The event build runs off the calling thread.
      new Thread(new CalendarBuildTask(this, paramArrayList)).start();
    }
  }

}

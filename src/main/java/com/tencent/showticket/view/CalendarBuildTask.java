/*
 * Rebuilds a calendar view's index of shows by day, and the day states for its three displayed
 * months, then sends empty message 1 to the view's handler. Every collection it fills belongs to
 * the view. The steps run in order: clear them, sort shows by banner type, split each show's date
 * field into day keys and detail text, file the shows under those keys, then compare each
 * displayed day of each month with the index. A day state is -1 for an empty slot, 1 when the day
 * has shows and 0 otherwise.
 */
package com.tencent.showticket.view;

import android.text.TextUtils;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.ShowSimpleBean;

import java.util.ArrayList;

    /**
     * 构建日历信息的任务体
     *
     */
    class CalendarBuildTask implements Runnable {
    	
    	final CalenderView view;
    	final ArrayList<ShowSimpleBean> shows;
    	
    	/**
    	 * 构建日历信息的任务体
    	 * 
    	 * @param view view
    	 * @param shows shows
    	 */
    	CalendarBuildTask(CalenderView view, ArrayList<ShowSimpleBean> shows) {
           this.view = view;
           this.shows = shows;
    	}

        @Override
        public void run() {

            // All five collections are cleared first, so each run reflects only this show list
            // rather than appending to an earlier run's results.
            view.itemsByDate.clear();
            view.detailsByDate.clear();
            view.selectedDates.clear();

            view.eventDates.clear();
            view.noticeDates.clear();

            // 将物料根据类型排定显示次序
            ArrayList<ShowSimpleBean> newItems = new ArrayList<ShowSimpleBean>();
            ArrayList<ShowSimpleBean> top1Items = new ArrayList<ShowSimpleBean>();
            ArrayList<ShowSimpleBean> top2Items = new ArrayList<ShowSimpleBean>();
            ArrayList<ShowSimpleBean> top3Items = new ArrayList<ShowSimpleBean>();
            for (int i = 0; i < shows.size(); i++) {
                ShowSimpleBean newShow = shows.get(i);

                // A show with an empty ptype is dropped here and never reaches the calendar; any
                // other ptype that matches none of the three banner strings goes to the plain
                // list.
                if (TextUtils.isEmpty(newShow.getPtype())) {
                    continue;
                }

                if (newShow.getPtype().equals(view.context.getString(R.string.show_banner_top_1))) {
                    top1Items.add(newShow);
                } else if (newShow.getPtype().equals(view.context.getString(R.string.show_banner_top_2))) {
                    top2Items.add(newShow);
                } else if (newShow.getPtype().equals(view.context.getString(R.string.show_banner_top_3))) {
                    top3Items.add(newShow);
                } else {
                    newItems.add(newShow);
                }
            }


            // Each addAll at index 0 puts its list in front, so the final order is top1, top3,
            // top2, then the rest. For example, top1=[A], top2=[B], top3=[C] and rest=[D] give
            // [B,D], then [C,B,D], then [A,C,B,D].
            newItems.addAll(0, top2Items);
            newItems.addAll(0, top3Items);
            newItems.addAll(0, top1Items);


            for (int i = 0; i < newItems.size(); i++) {
                ShowSimpleBean newShow = newItems.get(i);
                // The date field is a comma-separated list, and each entry is a day, optionally
                // followed by a space and detail text.
                String[] dates = newShow.getDate().split(",");

                ArrayList<String> eventDayList = new ArrayList<String>();
                ArrayList<String> eventDetailList = new ArrayList<String>();
                for (int j = 0; j < dates.length; j++) {
                    eventDayList.add(dates[j].split(" ")[0]);

                    try {
                        // An entry with no text after the space throws
                        // ArrayIndexOutOfBoundsException, which is caught, and "" is added
                        // instead. This keeps eventDetailList index-aligned with eventDayList.
                        eventDetailList.add(dates[j].split(" ")[1]);
                    } catch (Exception e) {
                        eventDetailList.add("");
                    }
                }


                for (int j = 0; j < eventDayList.size(); j++) {

                    try {
                        // The key is the three hyphen-separated parts of the day joined with no
                        // separator. A day with fewer than three parts throws at dd[1] or dd[2];
                        // only that entry is skipped, and the show's other dates are still filed.
                        String[] dd = eventDayList.get(j).split("-");
                        StringBuffer ca = new StringBuffer();
                        ca.append(dd[0]);
                        ca.append(dd[1]);
                        ca.append(dd[2]);

                        // 已有该日期则追加，否则新建
                        if (view.itemsByDate.containsKey(ca.toString())) {
                            view.itemsByDate.get(ca.toString()).add(newShow);
                            view.detailsByDate.get(ca.toString()).add(eventDetailList.get(j));
                        } else {

                            ArrayList<ShowSimpleBean> items = new ArrayList<ShowSimpleBean>();
                            items.add(newShow);
                            view.itemsByDate.put(ca.toString(), items);

                            ArrayList<String> details = new ArrayList<String>();
                            details.add(eventDetailList.get(j));
                            view.detailsByDate.put(ca.toString(), details);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            /*
             * 重新排定三个月的日期颜色状态
			 */

            // 第一个月
            ArrayList<String> display = view.firstMonthView.getDisplayDates();
            // The first month's states go into selectedDates. Only here must the key also be at or
            // after todayKey, using String.compareTo, which follows date order only when both keys
            // have the same fixed-width digits. Earlier days with shows get 0.
            for (int i = 0; i < display.size(); i++) {
                if (TextUtils.isEmpty(display.get(i))) {
                    view.selectedDates.add(-1);
                    continue;
                }

                if (view.itemsByDate.containsKey(display.get(i)) && view.itemsByDate.get(display.get(i)).size() != 0 && display.get(i).compareTo(view.todayKey) >= 0) {
                    view.selectedDates.add(1);
                } else {
                    view.selectedDates.add(0);
                }
            }

            // 第二个月
            display = view.secondMonthView.getDisplayDates();
            // The second month's states go into eventDates with no check against today, so every
            // day that has shows gets 1.
            for (int i = 0; i < display.size(); i++) {
                if (TextUtils.isEmpty(display.get(i))) {
                    view.eventDates.add(-1);
                    continue;
                }

                if (view.itemsByDate.containsKey(display.get(i)) && view.itemsByDate.get(display.get(i)).size() != 0) {
                    view.eventDates.add(1);
                } else {
                    view.eventDates.add(0);
                }
            }

            // 第三个月
            display = view.thirdMonthView.getDisplayDates();
            // The third month's states go into noticeDates, using the same rule as the second
            // month.
            for (int i = 0; i < display.size(); i++) {
                if (TextUtils.isEmpty(display.get(i))) {
                    view.noticeDates.add(-1);
                    continue;
                }

                if (view.itemsByDate.containsKey(display.get(i)) && view.itemsByDate.get(display.get(i)).size() != 0) {
                    view.noticeDates.add(1);
                } else {
                    view.noticeDates.add(0);
                }
            }

            // Sent only after all three state lists are complete, so the handler never sees a
            // partly built state.
            view.handler.sendEmptyMessage(1);
        }
    }

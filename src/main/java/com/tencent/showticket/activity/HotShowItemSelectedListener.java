package com.tencent.showticket.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.bean.WeekHotBean;

/**
 * Updates the header texts and the click tag for the carousel item that is currently selected.
 */
class HotShowItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    final HotShowActivity activity;

    HotShowItemSelectedListener(HotShowActivity activity)
    {
        this.activity = activity;

    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        WeekHotBean weekBean = null;
        if(activity.displayCityShows.size() != 0)
        {
            // Carousel positions run past the list, so modulo maps them back, e.g. position 500
            // with 3 shows gives index 2. With an empty list the tag and texts are cleared.
            weekBean = activity.displayCityShows.get(position%activity.displayCityShows.size());
        }
        activity.titleLayout.setTag(weekBean);
        if (weekBean != null)
        {
            // The time text is shown only for an activity page (isAct 1).
            if (weekBean.getIsAct() == 1)
            {
                activity.timeText.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.timeText.setVisibility(View.GONE);
            }              
            // dateText gets city and show name, cityText the display date, and nameText the venue.
            activity.dateText.setText("[" + weekBean.getCityName() + "]" + weekBean.getShowName());
            activity.cityText.setText(weekBean.getDisplayDate());
            activity.nameText.setText(weekBean.getHallName());
        }
        else
        {
            activity.dateText.setText("");
            activity.cityText.setText("");
            activity.nameText.setText("");
        }
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}

/*
 * Persists user state in one private SharedPreferences file: favourite shows and favourite stars
 * as JSON arrays, plus single values such as the uuid, last city, alarm info, stored version name,
 * feedback parameters, last upgrade-alert time and a first-launch flag. The one instance comes
 * from getInstance, and init must run first, because until prefs is set every write is skipped and
 * every read returns its default. Each list change loads the whole list, edits it in memory and
 * writes all of it back with commit, so the stored JSON string is the only copy kept between
 * calls.
 */
package com.tencent.showticket;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.bean.CollectStarShowBean;
import com.tencent.showticket.bean.ShowDetailBean;
import com.tencent.showticket.utils.AppUtils;
import com.tencent.showticket.utils.ComparatorCollectShowTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowTicketPreference
{

    /**
     * Created lazily by getInstance on its first call and kept in this static field for the rest
     * of the process.
     */
    private static ShowTicketPreference instance;

    /**
     * Assigned only by the first init call; later init calls keep this store even when given
     * another context.
     */
    private static SharedPreferences prefs;

    /**
     * Replaced on every init call; getAlarmInfo and isAppVersionChanged also require it and return
     * defaults while it is null.
     */
    private Context appContext;

    private ShowTicketPreference()
    {
    }

    public static ShowTicketPreference getInstance()
    {
        if (instance == null)
        {
            instance = new ShowTicketPreference();
        }
        return instance;
    }

    public void setLastAlertUpgradeTime(long timestamp)
    {
        if (null != prefs)
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(LAST_ALERT_UPGRADE_TIME, timestamp);
            // commit writes synchronously before returning and its boolean result is ignored;
            // every setter below follows the same pattern.
            editor.commit();
        }
    }

    public void init(Context context)
    {
        // Reduced to the application context so that an activity passed in is not held by the
        // singleton.
        appContext = context.getApplicationContext();
        if (prefs == null)
        {
            prefs = context
                    .getSharedPreferences("showticket_config.xml",
                            Context.MODE_PRIVATE);
        }
    }

    /**
     * Keys inside showticket_config.xml; renaming one leaves values stored under the old name
     * unread.
     */
    private static final String COLLECT_SHOW_LIST = "collect_show_list";

    private static final String COLLECT_STAR_LIST = "collect_star_list";

    private static final String UUID = "uuid";

    private static final String LAST_CITY = "last_city";

    private static final String ALARM_INFO = "alarm_info";

    private static final String APP_VERSION_NAME = "app_version_name";

    private static final String FEEDBACK_PARAMS = "feedback_params";

    private static final String LAST_ALERT_UPGRADE_TIME = "last_alert_upgrade_time";

    private static final String IS_FIRST_COME = "is_first_come";

    /**
     * Appends the show after cutting its comma-separated date list down to a single date, then
     * saves the whole list, which also re-sorts it. No duplicate check is made, so adding the same
     * id and partId twice stores two entries; a null bean still triggers a save that rewrites the
     * stored list.
     */
    public void addCollectShow(CollectShowBean collectShowBean)
    {
        ArrayList<CollectShowBean> list = loadCollectShowList();
        // loadCollectShowList returns null when nothing is stored or parsing fails; starting from
        // an empty list then means the save below replaces the unreadable data.
        if (list == null)
        {
            list = new ArrayList<>();
        }
        if (collectShowBean != null)
        {
            //得到系统当前时间
            Date curDate = new Date(System.currentTimeMillis());
            //设置该格式
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            // The current time as a 14-digit yyyyMMddHHmmss string, so show dates in the same
            // layout compare chronologically as plain strings.
            String dateStr = formatter.format(curDate).toString();
            //演出日期，拆分成数组,逐个对比
            String[] dateSegment = collectShowBean.getDate().split(",");
            ArrayList<String> dateSgList = new ArrayList<>();
            // Example: for dates A,B,C where A is before now and B and C are after it, only B is
            // kept.
            for (int j = 0; j < dateSegment.length; j++)
            {
                //过滤空日期
                if (TextUtils.isEmpty(dateSegment[j].trim()))
                {
                    continue;
                }
                //将晚于系统当前时期的日期存储到一个新集合，并退出循环
                if (dateSegment[j].trim().compareTo(dateStr) >= 0)
                {
                    dateSgList.add(dateSegment[j].trim());
                    break;
                }
            }
            // 如果都小于当前时间，就取最后一条
            if (dateSgList.size() == 0)
            {
                // Example: for A,B,C all earlier than now, C is kept; if every segment is blank,
                // nothing is kept and the date becomes empty.
                for (int k = dateSegment.length - 1; k >= 0; k--)
                {
                    //过滤空日期
                    if (TextUtils.isEmpty(dateSegment[k].trim()))
                    {
                        continue;
                    }
                    dateSgList.add(dateSegment[k].trim());
                    break;
                }
            }

            // dateSgList holds at most one date, so the buffer becomes that date plus a comma and
            // the comma is stripped; with no date the buffer is already empty and the replace
            // keeps it empty.
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < dateSgList.size(); i++)
            {
                buf.append(dateSgList.get(i));
                buf.append(",");
            }
            if (buf.toString().endsWith(","))
            {
                buf.deleteCharAt(buf.length() - 1);
            }
            else
            {
                buf.replace(0, buf.length(), "");
            }
            collectShowBean.setDate(buf.toString());
            list.add(collectShowBean);
        }
        saveCollectShowList(list);
    }

    /**
     * Splits by status, sorts, serializes and commits: shows not expired come first in the
     * comparator's order, then expired ones in the reverse of that order. Shows whose toJson
     * returns null are dropped, and a null list writes nothing.
     */
    public void saveCollectShowList(ArrayList<CollectShowBean> list)
    {
        if (list != null)
        {
            //未过期演出集合
            ArrayList<CollectShowBean> lst = new ArrayList<>();

            //过期演出集合
            ArrayList<CollectShowBean> arrayExpired = new ArrayList<>();

            for (int j = 0; j < list.size(); j++)
            {
                //状态为"4"的是过期数据
                if (!list.get(j).getStatus().equals("4"))
                {
                    lst.add(list.get(j));
                }
                else
                {
                    arrayExpired.add(list.get(j));
                }
            }
            //未过期的数据先排序，把过期的数据放在最后
            ComparatorCollectShowTime compare = new ComparatorCollectShowTime();
            Collections.sort(lst, compare);

            //过期的数据倒序排序
            Collections.sort(arrayExpired, compare);

            JSONArray array = new JSONArray();
            for (int i = 0; i < lst.size(); i++)
            {
                JSONObject itemJson = lst.get(i).toJson();
                if (itemJson != null)
                {
                    array.put(itemJson);
                }
            }

            // Walking backwards is what reverses the expired shows after they were sorted with the
            // same comparator as the rest.
            for (int i = arrayExpired.size() - 1; i >= 0; i--)
            {
                JSONObject itemJson = arrayExpired.get(i).toJson();
                if (itemJson != null)
                {
                    array.put(itemJson);
                }
            }

            if (null != prefs)
            {
                String data = array.toString();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(COLLECT_SHOW_LIST, data);
                editor.commit();
            }
        }

    }

    /**
     * A show counts as collected when one stored entry matches both its show id and partner id,
     * compared as text, so showId 123 matches a stored "123" but not "0123". Returns false when
     * nothing is stored.
     */
    public boolean isShowCollected(ShowDetailBean showInfoBase)
    {
        ArrayList<CollectShowBean> array = loadCollectShowList();
        if (array != null && array.size() != 0)
        {
            for (int i = 0; i < array.size(); i++)
            {
                if (array.get(i).getId()
                        .equals(String.valueOf(showInfoBase.getShowId()))
                        && array.get(i).getPartId()
                        .equals(String.valueOf(showInfoBase.getPartnerId())))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks the first still-unread matching show of the star as clicked and lowers the star's
     * new-show count by one without going below zero: a count of 1 becomes 0 and a count of 0
     * stays 0. The list is saved whenever it loaded, even if nothing changed; the result tells
     * whether any show was marked.
     */
    public boolean markStarShowClicked(String starId, CollectStarShowBean showBean)
    {
        ArrayList<CollectStarBean> array = loadCollectStarList();
        boolean isChanged = false;
        if (null != prefs && null != array)
        {
            for (int i = 0; i < array.size(); i++)
            {
                // The outer loop does not stop at the first match, so duplicate entries for the
                // same star id are each updated.
                if (array.get(i).getStarId().equals(starId))
                {
                    CollectStarBean collectStarBean = array.get(i);
                    int collectStarShowsSize = collectStarBean.getShows().size();
                    for (int j = 0; j < collectStarShowsSize; j++)
                    {
                        CollectStarShowBean showBeanInArray = collectStarBean.getShows().get(j);
                        if (showBeanInArray.getId().equals(showBean.getId()) &&
                                showBeanInArray.getPartId().equals(showBean.getPartId()) &&
                                !showBeanInArray.isClickState())
                        {
                            showBeanInArray.setClickState(true);
                            int newCount = collectStarBean.getNewCount() - 1;

                            if (newCount > 0)
                            {
                                collectStarBean.setNewCount(newCount);
                            }
                            else
                            {
                                collectStarBean.setNewCount(0);
                            }

                            isChanged = true;
                            break;
                        }
                    }
                }
            }
            saveCollectStarList(array);
        }
        return isChanged;
    }

    /**
     * Appends without checking for an entry with the same star id, then serializes the full list
     * itself in the same form saveCollectStarList writes.
     */
    public void addCollectStar(CollectStarBean collectStarBean)
    {
        ArrayList<CollectStarBean> array = loadCollectStarList();
        if (array == null)
        {
            array = new ArrayList<>();
        }
        if (collectStarBean != null)
        {
            array.add(collectStarBean);
        }
        JSONArray arrJson = new JSONArray();
        for (int i = 0; i < array.size(); i++)
        {
            JSONObject itemJson = array.get(i).toJson();
            if (itemJson != null)
            {
                arrJson.put(itemJson);
            }
        }

        if (null != prefs)
        {
            String data = arrJson.toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(COLLECT_STAR_LIST, data);
            editor.commit();
        }

    }

    /**
     * Compares the stored version name with the installed one from AppUtils.getVersionName. With
     * nothing stored the empty default is compared, so a non-empty installed version reports a
     * change until setAppVersionName records it; returns false before init.
     */
    public synchronized boolean isAppVersionChanged()
    {

        if (null != prefs && null != appContext)
        {
            String storedVersionName = prefs.getString(
                    APP_VERSION_NAME, "");

            String localVersionName = AppUtils.getVersionName(appContext);

            return !storedVersionName.equals(localVersionName);
        }

        return false;
    }

    public void saveCollectStarList(ArrayList<CollectStarBean> list)
    {
        if (list != null)
        {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++)
            {
                JSONObject itemJson = list.get(i).toJson();
                if (itemJson != null)
                {
                    array.put(itemJson);
                }
            }

            if (null != prefs)
            {
                String data = array.toString();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(COLLECT_STAR_LIST, data);
                editor.commit();
            }
        }

    }

    /**
     * Marks the first entry with the same id and partId as read, then saves, which re-sorts the
     * list; an unmatched show changes nothing, but the list is still rewritten.
     */
    public void setCollectShowClicked(CollectShowBean collectShowBean)
    {
        ArrayList<CollectShowBean> array = loadCollectShowList();
        if (array == null)
        {
            array = new ArrayList<>();
        }
        if (collectShowBean != null)
        {
            for (int i = 0; i < array.size(); i++)
            {
                if (array.get(i).getId().equals(collectShowBean.getId())
                        && array.get(i).getPartId()
                        .equals(collectShowBean.getPartId()))
                {
                    array.get(i).setClickState(true);
                    break;
                }
            }
        }
        saveCollectShowList(array);

    }

    /**
     * Removes only the first entry matching id and partId; the break also matters because removing
     * shifts later entries down one index, which the loop would otherwise step over.
     */
    public void removeCollectShow(CollectShowBean collectShowBean)
    {
        ArrayList<CollectShowBean> array = loadCollectShowList();
        if (array == null)
        {
            array = new ArrayList<>();
        }
        if (collectShowBean != null)
        {
            for (int i = 0; i < array.size(); i++)
            {
                if (array.get(i).getId().equals(collectShowBean.getId())
                        && array.get(i).getPartId()
                        .equals(collectShowBean.getPartId()))
                {
                    array.remove(i);
                    break;
                }
            }
        }
        saveCollectShowList(array);

    }

    /**
     * True when any stored show has click state false; entries saved without a clickstate field
     * load as read, because loadCollectShowList defaults it to true.
     */
    public boolean hasUnreadCollectShow()
    {
        ArrayList<CollectShowBean> array = loadCollectShowList();
        if (array != null)
        {
            for (int i = 0; i < array.size(); i++)
            {
                if (!array.get(i).isClickState())
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The value passes through AppUtils.encodeTokenParams when stored, and getFeedbackParams
     * passes the stored text through the same method when read.
     */
    public synchronized void setFeedbackParams(String params)
    {

        if (null != prefs)
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(FEEDBACK_PARAMS, AppUtils.encodeTokenParams(params));
            editor.commit();
        }
    }

    /**
     * Stored as given; getUuid returns an empty string until this has run.
     */
    public void setUuid(String uuid)
    {

        if (null != prefs)
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(UUID, uuid);
            editor.commit();
        }
    }

    /**
     * A null or empty starId removes nothing but still rewrites the list; otherwise only the first
     * entry with that id is removed.
     */
    public void removeCollectStar(String starId)
    {
        ArrayList<CollectStarBean> array = loadCollectStarList();
        if (array == null)
        {
            array = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(starId))
        {
            for (int i = 0; i < array.size(); i++)
            {
                if (array.get(i).getStarId().equals(starId))
                {
                    array.remove(i);
                    break;
                }
            }
        }
        saveCollectStarList(array);
    }

    /**
     * Returns an empty string before init, because both the store and the application context must
     * be set.
     */
    public synchronized String getAlarmInfo()
    {
        if (null != prefs && null != appContext)
        {
            return prefs.getString(ALARM_INFO, "");
        }
        return "";
    }

    /**
     * Stored as name, underscore and code in one string, e.g. "Beijing" and 10 give "Beijing_10";
     * getLastCity returns that combined string unchanged.
     */
    public void setLastCity(String cityName, int cityCode)
    {

        if (null != prefs)
        {
            StringBuffer buffer = new StringBuffer();
            buffer.append(cityName).append("_").append(cityCode);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(LAST_CITY, buffer.toString());
            editor.commit();
        }
    }

    public String getLastCity()
    {
        return null != prefs ? prefs.getString(LAST_CITY, "") : "";
    }

    /**
     * Compares star ids as strings, so a null starId matches nothing; returns false before init or
     * when nothing is stored.
     */
    public boolean isStarCollected(String starId)
    {
        ArrayList<CollectStarBean> array = loadCollectStarList();
        if (array != null && array.size() != 0)
        {
            for (int i = 0; i < array.size(); i++)
            {
                if (array.get(i).getStarId().equals(starId))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void setAppVersionName(String name)
    {

        if (null != prefs)
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(APP_VERSION_NAME, name);
            editor.commit();
        }

    }

    /**
     * True when any stored star has a positive new-show count, the count that markStarShowClicked
     * lowers.
     */
    public boolean hasNewStarShow()
    {
        ArrayList<CollectStarBean> array = loadCollectStarList();
        if (array != null)
        {
            for (int i = 0; i < array.size(); i++)
            {
                if (array.get(i).getNewCount() > 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void setAlarmInfo(String alarmInfo)
    {

        if (null != prefs)
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(ALARM_INFO, alarmInfo);
            editor.commit();
        }

    }

    /**
     * Combines both unread checks; each one loads and parses its own stored list, so one call
     * parses two JSON strings.
     */
    public boolean hasUnreadCollect()
    {
        return hasUnreadCollectShow() || hasNewStarShow();
    }

    public synchronized String getFeedbackParams()
    {

        if (null != prefs)
        {
            return AppUtils.encodeTokenParams(prefs.getString(FEEDBACK_PARAMS, ""));
        }

        return "";
    }

    /**
     * Returns 0 before init or when no time has been stored.
     */
    public long getLastAlertUpgradeTime()
    {
        return null != prefs ? prefs.getLong(LAST_ALERT_UPGRADE_TIME, 0) : 0;
    }

    /**
     * Reads true until setNotFirstCome stores false, and also before init.
     */
    public boolean isFirstCome()
    {
        return null != prefs ? prefs.getBoolean(IS_FIRST_COME, true) : true;
    }

    public void setNotFirstCome()
    {

        if (null != prefs)
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(IS_FIRST_COME, false);
            editor.commit();
        }
    }

    public String getUuid()
    {
        return null != prefs ? prefs.getString(UUID, "") : "";
    }

    /**
     * Has three outcomes: an empty list before init, null when nothing is stored or any entry
     * fails to parse, otherwise fresh beans rebuilt field by field. Missing string fields become
     * empty strings, and a missing clickstate is read as true.
     */
    public ArrayList<CollectShowBean> loadCollectShowList()
    {
        ArrayList<CollectShowBean> array = new ArrayList<CollectShowBean>();
        if (null != prefs)
        {
            String str = prefs.getString(COLLECT_SHOW_LIST, "");
            if (TextUtils.isEmpty(str))
            {
                return null;
            }
            try
            {
                JSONArray jsonArr = new JSONArray(str);
                for (int i = 0; i < jsonArr.length(); i++)
                {
                    JSONObject object = jsonArr.getJSONObject(i);
                    CollectShowBean bean = new CollectShowBean();
                    bean.setId(object.optString("id"));
                    bean.setDate(object.optString("date"));
                    bean.setHall(object.optString("hall"));
                    bean.setName(object.optString("name"));
                    bean.setPartId(object.optString("partid"));
                    bean.setStatus(object.optString("status"));
                    bean.setCreateTime(object.optString("cretime"));
                    bean.setClickState(object.optBoolean("clickstate", true));
                    array.add(bean);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }
        return array;
    }

    /**
     * Same three outcomes as loadCollectShowList. Entries with an empty star_id are skipped, while
     * an entry without a show array throws and makes the whole load return null; a missing
     * show_clickstate is read as true.
     */
    public ArrayList<CollectStarBean> loadCollectStarList()
    {
        ArrayList<CollectStarBean> array = new ArrayList<CollectStarBean>();
        if (null != prefs)
        {
            String str = prefs.getString(COLLECT_STAR_LIST, "");
            if (TextUtils.isEmpty(str))
            {
                return null;
            }
            try
            {
                JSONArray jsonArr = new JSONArray(str);
                for (int i = 0; i < jsonArr.length(); i++)
                {
                    JSONObject object = jsonArr.getJSONObject(i);
                    if (!TextUtils.isEmpty(object.optString("star_id")))
                    {
                        CollectStarBean bean = new CollectStarBean();
                        bean.setCreateTime(object.optString("cretime"));
                        bean.setStarId(object.optString("star_id"));
                        bean.setStarName(object.optString("star_name"));
                        bean.setTime(object.optString("time"));
                        bean.setTotal(object.optInt("total"));
                        bean.setStarPic(object.optString("star_pic"));
                        bean.setNewCount(object.optInt("num_of_new"));
                        JSONArray shows = object.getJSONArray("show");
                        for (int j = 0; j < shows.length(); j++)
                        {
                            JSONObject showItem = shows.getJSONObject(j);
                            CollectStarShowBean showBean = new CollectStarShowBean();
                            showBean.setId(showItem.optString("id"));
                            showBean.setName(showItem.optString("name"));
                            showBean.setPartId(showItem.optString("partid"));
                            showBean.setTime(showItem.optString("time"));
                            showBean.setCity(showItem.optString("city"));
                            showBean.setClickState(showItem.optBoolean("show_clickstate", true));
                            bean.addShow(showBean);
                        }
                        array.add(bean);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }
        return array;
    }

}

/*
 * Builds a vertical panel from top to bottom: a header row with avatar, count and name, then a
 * description, a TimeAxis of shows, a loading/error layer and a back strip. Every clickable part
 * hands its click to a listener object that is given this view. loadShows stores the star, show,
 * partner ids and the url in fields, shows loading and asks ShowDataManager for the star, passing
 * a StarInfoDataResponse. reset clears the displayed content afterwards.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.showticket.bean.StarBean;
import com.tencent.showticket.data.ShowDataManager;
import com.tencent.showticket.data.ShowImageManager;

import java.util.ArrayList;

/**
 * 头部下拉的明星信息层 (activity_manager 里的 @id/star_info): 头像、名字、喜欢人数(点击喜欢/取消),
 * 描述, 演出时间轴(点击打开演出详情)。
 * 代码里没有打开它的入口; ActivityManager 收起它时调用 reset()。
 */
public class StarInfoView extends LinearLayout
{
    Context context;
    Handler handler = new Handler();
    /** 与时间轴上的计划一一对应, 季节标题处为 null */
    ArrayList items = new ArrayList();
    StarBean star;
    /** 头像的地址, 收藏时作为明星图片保存 */
    String starName;
    /** 明星 id, 当前演出 id, 合作方 id */
    int category, page, pageSize;
    ShowImageManager imageManager;
    private ShowDataManager dataManager;

    NetErrAndLoadView statusView;
    View headerLayout;
    ImageView avatarView;
    TextView countText, nameText, descText;
    TimeAxis timeAxis;
    CustomToast toast;

    public StarInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        imageManager = new ShowImageManager(context);
        dataManager = new ShowDataManager(context);
        toast = new CustomToast(context);
        // All heights derive from this 60 dp unit. At density 2 the avatar is 120 px, the time
        // axis and status layer are 240 px each, and the back strip is 60 px.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(context);
        header.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        countText = new TextView(context);
        countText.setPadding(size / 6, 0, size / 6, 0);
        header.addView(countText);
        nameText = new TextView(context);
        header.addView(nameText);
        header.setTag(0);
        header.setOnClickListener(new CollectClickListener(this));
        headerLayout = header;
        addView(header);

        descText = new TextView(context);
        addView(descText);
        timeAxis = new TimeAxis(context, null);
        timeAxis.setClickListener(new TimeAxisShowClickListener(this));
        addView(timeAxis, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size * 2));
        statusView = new NetErrAndLoadView(context, null);
        // A click on the error state goes to StarInfoRetryClickListener, which is given this view
        // and can read the ids stored by loadShows.
        statusView.setOnRetryClickListener(new StarInfoRetryClickListener(this));
        addView(statusView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size * 2));

        TextView back = new TextView(context);
        back.setGravity(Gravity.CENTER);
        back.setText("︿");
        back.setOnClickListener(new BackClickListener(this));
        addView(back, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size / 2));
    }

    /**
     * 载入明星信息, 时间轴上标出当前演出
     */
    public void loadShows(int starId, int showId, int partnerId, String url)
    {
        // The ids are saved before the request, so the retry listener and later clicks can reach
        // them through this view.
        category = starId;
        page = showId;
        pageSize = partnerId;
        starName = url;
        items.clear();
        statusView.showLoading();
        // The starId is passed to the request, while the url, showId and partnerId travel inside
        // the response object.
        dataManager.getStar(new StarInfoDataResponse(this, url, showId, partnerId), starId);
    }

    /**
     * 收起后清空显示的内容
     */
    public void reset()
    {
        // Leaves the stored ids and url unchanged, and does not touch statusView, so the loading
        // or error state stays as it was.
        dataManager.reset();
        star = null;
        items.clear();
        timeAxis.clearPlans();
        avatarView.setBackgroundDrawable(null);
        countText.setText("");
        nameText.setText("");
        descText.setText("");
    }
}

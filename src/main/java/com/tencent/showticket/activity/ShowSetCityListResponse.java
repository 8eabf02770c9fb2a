/*
 * Handles the city list reply for the show list page. It finds the entry for the activity's
 * current cityId, has the activity parse that city's show types, binds the type names to
 * bannerGallery and chooses the type selected at first. A missing or empty list, or no types after
 * parsing, shows the empty view. A failed request shows the network error view.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.CityDataBean;

import java.util.ArrayList;

/**
 * 获取城市列表回传参数处理
 *
 * 
 */
class ShowSetCityListResponse extends DataResponse {

    final ShowSetActivity activity;

    /**
     * 构造函数
     *
     * @param act ShowSetActivity
     */
    ShowSetCityListResponse(ShowSetActivity act) {
        activity = act;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object result, int cookie, Object attach1, Object attach2) {
        applyCityList((ArrayList<CityDataBean>) result, cookie, attach1, attach2);
    }

    /**
     * 成功获取城市列表，更新城市列表数据
     *
     * @param result 结果
     * @param cookie 非动态参数,用来区分调用同一url的取数据的请求
     * @param attach1 附加参数
     * @param attach2 附加参数
     */
    public void applyCityList(ArrayList<CityDataBean> result, int cookie, Object attach1,
                              Object attach2) {
        activity.netErrView.hideLoading();
        if (result == null || result.size() == 0) {
            activity.netErrView.showEmpty();
        } else {
            for (int i = 0; i < result.size(); i++) {
                // Only the first city with a matching id is parsed. If none matches, parseTypes is
                // not called and typeNames keeps whatever it already held.
                if (result.get(i).getCityId() == activity.cityId) {
                    activity.parseTypes(result.get(i).getTypes());
                    break;
                }
            }

            // With no type names, the gallery is not bound and no type is selected.
            if (activity.typeNames.size() == 0) {
                activity.netErrView.showEmpty();
                return;
            }

            activity.typeAdapter.setTypeNames(activity.typeNames);
            activity.bannerGallery.setAdapter(activity.typeAdapter);

            // 优先选中类型4，其次选中最后一个类型5或10
            int demoItem = -1;
            for (int i = 0; i < activity.typeItems.size(); i++) {
                // Examples: typeIds [1,5,3,10,2] select index 3, the last 5 or 10 seen, while
                // [5,4] select index 1 because type 4 stops the search.
                if (activity.typeItems.get(i).typeId == 4) {
                    demoItem = i;
                    break;
                } else if (activity.typeItems.get(i).typeId == 5) {
                    demoItem = i;
                } else if (activity.typeItems.get(i).typeId == 10) {
                    demoItem = i;
                }
            }

            if (demoItem != -1) {
                activity.bannerGallery.setSelection(demoItem);
                activity.bannerGallery.setSelected(true);
            } else {
                // If none of those types is present, the middle entry is chosen. For example, both
                // 7 and 6 types select index 3.
                activity.bannerGallery.setSelection(activity.typeAdapter.getCount() / 2);
                activity.bannerGallery.setSelected(true);
            }
        }
    }

    @Override
    public void onError(int cookie, String error, Command command, BaseManager remoteCall) {
        super.onError(cookie, error, command, remoteCall);
        // The base handler runs first, then the network error view is shown.
        activity.netErrView.showNetError();
    }
}

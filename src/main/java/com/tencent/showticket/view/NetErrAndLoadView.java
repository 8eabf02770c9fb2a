/*
 * Shows an overlay above page content in one of three states: a looping two-frame grey icon with a
 * loading text, an empty hint, or an error text whose click runs the stored retry listener. Every
 * show method goes through showTip, which stops the icon's animation, sets the text and click
 * listener, and makes the layer visible. showLoading then posts AnimationStarter to run the icon
 * again. setOnRetryClickListener must be called before showError or showNetError, because the
 * listener is read only when an error is shown.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.showticket.R;

/**
 * 页面上的加载 / 网络错误 / 无数据提示层，放在布局里盖住内容。
 * loading = 转动的图标, error = 网络错误, 点击重试, empty = 没有数据, hideLoading = 整层隐藏。
 */
public class NetErrAndLoadView extends LinearLayout
{
    /** 背景是 AnimationDrawable, 加载时由 AnimationStarter 启动 */
    ImageView errorIcon;
    private TextView tipText;
    private View.OnClickListener retryListener;

    /**
     * The icon is 48 dp square. At density 2 that is 96 px, and the text's top padding is a
     * quarter of it, 24 px.
     */
    public NetErrAndLoadView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);

        AnimationDrawable loading = new AnimationDrawable();
        loading.addFrame(new ColorDrawable(0xFFB0B0B0), 200);
        loading.addFrame(new ColorDrawable(0xFF606060), 200);
        loading.setOneShot(false);
        errorIcon = new ImageView(context);
        errorIcon.setBackgroundDrawable(loading);
        addView(errorIcon, new LinearLayout.LayoutParams(size, size));

        tipText = new TextView(context);
        tipText.setTextColor(0xFF333333);
        tipText.setGravity(Gravity.CENTER);
        tipText.setPadding(0, size / 4, 0, 0);
        addView(tipText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // 盖住下面的内容, 只有错误状态下点击才重试
        setClickable(true);
    }

    public void setOnRetryClickListener(View.OnClickListener listener)
    {
        retryListener = listener;
    }

    public void showLoading()
    {
        showTip(R.string.loading, null);
        post(new AnimationStarter(this));
    }

    public void hideLoading()
    {
        // Hides whichever state is showing, not only loading, and GONE releases the layer's layout
        // space.
        stopAnimation();
        setVisibility(View.GONE);
    }

    public void showEmpty()
    {
        showEmpty(R.string.sv_empty_hint);
    }

    public void showEmpty(int textId)
    {
        showTip(textId, null);
    }

    public void showNetError()
    {
        showError(R.string.net_error_retry);
    }

    public void showError(int textId)
    {
        showTip(textId, retryListener);
    }

    /**
     * With a null listener, clicks do nothing, but the layer stays clickable, so touches still do
     * not pass to the content beneath.
     */
    private void showTip(int textId, View.OnClickListener listener)
    {
        stopAnimation();
        tipText.setText(textId);
        setOnClickListener(listener);
        setClickable(true);
        setVisibility(View.VISIBLE);
    }

    /**
     * Casts the drawable set in the constructor, so replacing the icon's background with another
     * type makes this throw ClassCastException.
     */
    private void stopAnimation()
    {
        ((AnimationDrawable) errorIcon.getBackground()).stop();
    }
}

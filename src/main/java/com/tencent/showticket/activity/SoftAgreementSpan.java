/*
 * Clickable span for the software agreement link on the about page. It opens the agreement page as
 * a pushed page, drawn in the link colour without an underline.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tencent.showticket.R;

/**
* about页面软件协议的跳转点击span
*/
class SoftAgreementSpan extends ClickableSpan
{
    final AboutActivity activity;

    SoftAgreementSpan(AboutActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        //跳转至软件协议页面
        Intent softAgreementIntent = new Intent(activity.context, SoftAgreementActivity.class);
        ActivityManager.pushPage(activity.context.getString(R.string.about_soft_agreement), softAgreementIntent);
    }

    public void updateDrawState(TextPaint paint)
    {
        // Keeps the paint's link colour but removes the underline that ClickableSpan draws by
        // default.
        paint.setColor(paint.linkColor);
        paint.setUnderlineText(false);
    }
}

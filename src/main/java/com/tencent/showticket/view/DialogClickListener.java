package com.tencent.showticket.view;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 对话框按钮点击监听器
 *
 */
class DialogClickListener implements DialogInterface.OnClickListener {
		
	final RePayOrderResponse outer;
	final String action;
	final String target;
	final Bundle extras;
	
	/**
	 * 对话框按钮点击监听器
	 * @param outer 所属的响应对象
	 * @param action 动作
	 * @param target 目标
	 * @param extras 附加数据
	 */
	DialogClickListener(RePayOrderResponse outer, String action, String target, Bundle extras) {
        this.outer = outer;
        this.action = action;
        this.target = target;
        this.extras = extras;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens payment with the captured action, target and extras. The third argument
        // is always null, and the pressed button is ignored.
        outer.parent.owner.openHtmlPay(action, target, null, extras);
    }
}

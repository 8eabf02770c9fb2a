/*
 * Runnable that, when run, starts the frame animation set as the background of the given view's
 * error icon. That background must be an AnimationDrawable, or the cast throws ClassCastException.
 */
package com.tencent.showticket.view;

import android.graphics.drawable.AnimationDrawable;

/**
 * 启动动画的运行实体类
 *
 */
class AnimationStarter implements Runnable {
	
	final NetErrAndLoadView view;
	
	/**
	 * 启动动画的运行实体类
	 * 
	 * @param view view
	 */
	AnimationStarter(NetErrAndLoadView view) {
       this.view = view;
	}

    @Override
    public void run() {
        ((AnimationDrawable) view.errorIcon.getBackground()).start();
    }
}

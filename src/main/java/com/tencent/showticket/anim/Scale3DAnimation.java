/*
 * Tilts the animated view about the X axis with a Camera while shifting it along Z and changing
 * its alpha, all centred on the pivot point. fadeOut picks the direction: true takes alpha from
 * 1.0 to 0.5 and the Z offset from 0 to depth, while false takes alpha from 0.5 to 1.0 and the
 * offset from depth to 0. initialize builds the Camera and the Matrix, so it must run before any
 * frame is drawn.
 */
package com.tencent.showticket.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
* 绕X轴翻转并沿Z轴推远/拉近的3D动画
*
*/
public class Scale3DAnimation extends Animation {
	/**
	 * Created in initialize; when fadeOut is true it receives a copy of each frame's final matrix.
	 */
	private Matrix matrix = null;
	private Camera camera = null;
	
	private float fromDegrees = 0.0f;
	private float toDegrees = 0.0f;
	private float pivotX =0.0f;
	private float pivotY =0.0f;
	private float depth =0.0f;
	private boolean fadeOut = true;

	public Scale3DAnimation(float fromDegrees, float toDegrees, float p_pivotX, float p_pivotY, float p_depth, boolean p_fadeOut) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = p_pivotX;
		this.pivotY = p_pivotY;
		this.depth = p_depth;
		this.fadeOut = p_fadeOut;
	}

	public void setFadeOut(boolean p_fadeOut) {
		this.fadeOut = p_fadeOut;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// 拿到 Animation的Matrix, 这个Matrix可以拿来操作操画面--是Animation类已经设计好的
		final Matrix matrix = t.getMatrix();
		
		if (!this.fadeOut)
		{
			matrix.set(this.matrix);
		}
		camera.save();

		if (this.fadeOut)
		{
			t.setAlpha(1.0f - (interpolatedTime * 0.5f));
			// 从 0~depth 过程，（沿着Z轴--3D--立体）
			camera.translate(0.0f, 0.0f, (this.depth * interpolatedTime));
		}
		else	
		{
			t.setAlpha(0.5f + (interpolatedTime * 0.5f));
			// 从 depth~0 过程
			camera.translate(0.0f, 0.0f, (this.depth * (1.0f - interpolatedTime)));
		}

		// 旋转角度, 前半段从 fromDegrees 转向 toDegrees，后半段转回 fromDegrees
		float degree = 0.0f;
		// With from 0 and to 90, t 0.25 gives 22.5, t 0.5 gives 45 and t 1.0 gives 0, so the tilt
		// peaks at the midpoint angle and ends back at fromDegrees.
		if (interpolatedTime < 0.5)
		{
			degree = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		}
		else
		{
			degree = toDegrees + (fromDegrees  - toDegrees) * interpolatedTime;
		}

		camera.rotateX(degree);

		// 将Camera获得的变换矩阵应用到 matrix 里面
		camera.getMatrix(matrix);
		camera.restore();

		// 以 pivot 为中心进行变换
		matrix.preTranslate(-this.pivotX, -this.pivotY);
		matrix.postTranslate(this.pivotX, this.pivotY);
		
		if (this.fadeOut)
		{
			this.matrix.set(matrix);
		}
		
		super.applyTransformation(interpolatedTime, t);
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		matrix = new Matrix();
		camera = new Camera();
		
		super.initialize(width, height, parentWidth, parentHeight);
	}

}

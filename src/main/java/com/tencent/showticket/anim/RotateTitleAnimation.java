/*
 * Rotates the animated view about the Y axis with android.graphics.Camera while fading it, moving
 * linearly from fromDegrees to toDegrees over the animation. initialize creates the Camera, so the
 * framework's initialize call must come before applyTransformation runs. The setters change the
 * angles or the fade direction for later frames.
 */
package com.tencent.showticket.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotateTitleAnimation extends Animation{
	private float pivotY;
	private float pivotX;
	private float  fromDegrees;
    private float  toDegrees;
    private Camera camera;
    private boolean fadeIn;
    
    /**
     * With every value at zero the view does not rotate and, since fadeIn is false, it only fades
     * out.
     */
    public RotateTitleAnimation()
    {
    	pivotX = 0.0F;
        pivotY = 0.0F;
        fromDegrees = 0.0F;
        toDegrees = 0.0F;
        fadeIn = false;
    }

    public RotateTitleAnimation(float pivotX, float pivotY, float fromDegrees, float toDegrees)
    {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        fadeIn = false;
    }

    public void setFromDegrees(float degrees)
    {
        fromDegrees = degrees;
    }

    public void setFadeIn(boolean fadeIn)
    {
        this.fadeIn = fadeIn;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        Matrix matrix = transformation.getMatrix();
        // Linear interpolation: with from 0 and to 90, interpolatedTime 0.25 gives 22.5 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        if(fadeIn)
            transformation.setAlpha(interpolatedTime);
        else
            transformation.setAlpha(1.0F - interpolatedTime);
        // save and restore wrap the rotation so the Camera returns to its prior state each frame;
        // without restore the turns would add up from frame to frame.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // 以 pivot 为中心旋转
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        super.applyTransformation(interpolatedTime, transformation);
    }

    public void setToDegrees(float degrees)
    {
        toDegrees = degrees;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        camera = new Camera();
        super.initialize(width, height, parentWidth, parentHeight);
    }
}

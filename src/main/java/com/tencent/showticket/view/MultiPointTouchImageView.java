/*
 * Lets the user drag an image view with one finger and pinch it larger or smaller with two, by
 * moving and resizing the view's own frame inside a maxWidth by maxHeight area. onTouchEvent sets
 * touchMode (1 drag, 2 pinch, 0 idle) and records the finger midpoint that zoomBy uses. On the
 * last finger up it calls animateToLimits, and falls back to snapToEdges when no scale animation
 * starts. baseWidth is taken at the first layout after each setImageBitmap and is the width that
 * minScale and maxScale are measured against.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class MultiPointTouchImageView extends ImageView {
	private int touchMode = 0;
	/**
	 * Fraction of the current size added or removed per zoom step; midPoint decides how it is
	 * split between the sides.
	 */
	private float zoomStep = 0.1f;
	/**
	 * After a second finger lands, holds the finger midpoint as a fraction of the view size times
	 * zoomStep, so each axis's near-side and far-side shares always add up to zoomStep.
	 */
	private PointF midPoint = new PointF();
	private float maxScale = 4.0f;
	private float minScale = 1.0f;
	private float currentDistance, lastDistance;
	private int baseWidth = 0;
	private int maxWidth, maxHeight;
	/**
	 * Plain 0..1 fraction of the view at the finger midpoint, used as the pivot of the snap-back
	 * scale animation.
	 */
	private float pivotX = 0.5f, pivotY = 0.5f;
	private int downRawX, downRawY;
	private int downOffsetX, downOffsetY;

	private TranslateAnimation slideAnimation;

	public MultiPointTouchImageView(Context context, int maxwidth, int maxheight) {
		super(context);
		this.setPadding(0, 0, 0, 0);
		this.maxWidth = maxwidth;
		this.maxHeight = maxheight;
	}

	private float getFingerSpacing(MotionEvent event) {
		// pythagoras
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	// mode 3 enlarges the frame around the mid point, mode 4 shrinks it
	private void zoomBy(float scale, int mode) {
		// Example: width 400 and a finger at x 100 give midPoint.x 0.025. Mode 3 then moves left
		// out by 10 and right out by 30, so the width grows by 40 (10%) and the finger's spot
		// stays at the same fraction and screen position.
		if (mode == 3) {
			setFrame(getLeft()
					- (int) (midPoint.x * getWidth()),
					getTop() - (int) (midPoint.y * getHeight()), getRight()
							+ (int) ((zoomStep - midPoint.x) * getWidth()),
					getBottom()
							+ (int) ((zoomStep - midPoint.y) * getHeight()));
		} else if (mode == 4) {
			setFrame(getLeft()
					+ (int) (midPoint.x * getWidth()),
					getTop() + (int) (midPoint.y * getHeight()), getRight()
							- (int) ((zoomStep - midPoint.x) * getWidth()),
					getBottom()
							- (int) ((zoomStep - midPoint.y) * getHeight()));
		}
	}

	/**
	 * Thin wrapper over layout.
	 */
	private void setBounds(int x1, int y1, int x2, int y2) {
		layout(x1, y1, x2, y2);
	}

	private void setMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	public boolean animateToLimits() {
		boolean rtn = true;
		float xscale = 1.0f;
		float yscale = 1.0f;
		int originalWidth = this.getWidth();
		int originalHeight = this.getHeight();
		if (midPoint == null) {
			rtn = false;
		} else {
			// Shrinks in zoomStep steps until the width is within maxScale. xscale then exceeds 1,
			// so the animation starts at the old visual size and eases to the new frame. Example:
			// baseWidth 400 and maxScale 4 cap the width at 1600.
			if (this.getWidth() > baseWidth * maxScale) {
				while (this.getWidth() > baseWidth * maxScale) {
					setFrame(getLeft()
							+ (int) (midPoint.x * getWidth()),
							getTop()
									+ (int) (midPoint.y * getHeight()),
							getRight()
									- (int) ((zoomStep - midPoint.x) * getWidth()),
							getBottom()
									- (int) ((zoomStep - midPoint.y) * getHeight()));
				}
				xscale = originalWidth / (float) this.getWidth();
				yscale = originalHeight / (float) this.getHeight();
			}
			if (this.getWidth() < baseWidth * minScale) {
				// Steps round up, so a frame pinched down to a few pixels still grows.
				while (this.getWidth() < baseWidth * minScale) {
					setFrame(getLeft()
							- (int) Math.ceil(midPoint.x * getWidth()),
							getTop()
									- (int) Math.ceil(midPoint.y * getHeight()),
							getRight()
									+ (int) Math.ceil((zoomStep - midPoint.x) * getWidth()),
							getBottom()
									+ (int) Math.ceil((zoomStep - midPoint.y) * getHeight()));
				}

				xscale = originalWidth / (float) this.getWidth();
				yscale = originalHeight / (float) this.getHeight();
			}
			// Neither limit was crossed, so false tells onTouchEvent to snap the edges instead.
			if (xscale != 1.0f || yscale != 1.0f) {
				ScaleAnimation scaleAnimation = new ScaleAnimation(xscale,
						1.0f, yscale, 1.0f, Animation.RELATIVE_TO_SELF,
						pivotX, Animation.RELATIVE_TO_SELF, pivotY);
				scaleAnimation.setDuration(300);
				scaleAnimation.setInterpolator(new AccelerateInterpolator());
				scaleAnimation.setAnimationListener(new MultiPointTouchAnimationListener(this));
				this.startAnimation(scaleAnimation);
			} else {
				rtn = false;
			}
		}
		return rtn;
	}

	public void snapToEdges() {
		// Determine necessary X and Y offsets
		int xOffset = 0;
		int yOffset = 0;
		// A view that fits is pulled fully inside the area; a larger one is moved only enough to
		// leave no gap at either edge. yOffset and xOffset record each move so the slide animation
		// can start at the old spot.
		if (this.getHeight() <= maxHeight) {
			if (this.getTop() < 0) {
				yOffset = this.getTop();
				setBounds(this.getLeft(), 0, this.getRight(),
						0 + this.getHeight());
			} else if (this.getBottom() >= maxHeight) {
				// Example: height 300, top 400 and maxHeight 600 give yOffset 100 and a new top of
				// 300.
				yOffset = this.getHeight() + this.getTop() - maxHeight;
				setBounds(this.getLeft(), maxHeight - this.getHeight(),
						this.getRight(), maxHeight);
			}
		} else {
			int y1 = this.getTop();
			int y2 = this.getHeight() + this.getTop() - maxHeight;
			if (y1 > 0) {
				yOffset = y1;
				layout(this.getLeft(), 0, this.getRight(), 0
						+ this.getHeight());
			} else if (y2 < 0) {
				yOffset = y2;
				layout(this.getLeft(), maxHeight - this.getHeight(),
						this.getRight(), maxHeight);
			}
		}
		// Adjust X offset
		if (this.getWidth() <= maxWidth) {
			if (this.getLeft() < 0) {
				xOffset = this.getLeft();
				layout(0, this.getTop(), 0 + this.getWidth(),
						this.getBottom());
			} else if (this.getRight() > maxWidth) {
				xOffset = this.getWidth() - maxWidth + this.getLeft();
				layout(maxWidth - this.getWidth(), this.getTop(), maxWidth,
						this.getBottom());
			}
		} else {
			// Example: maxWidth 480, width 600 and left 20 give x1 = 20, so the view moves to left
			// 0 and slides in from 20 pixels to the right.
			int x1 = this.getLeft();
			int x2 = this.getWidth() - maxWidth + this.getLeft();
			if (x1 > 0) {
				xOffset = x1;
				layout(0, this.getTop(), 0 + this.getWidth(),
						this.getBottom());
			} else if (x2 < 0) {
				xOffset = x2;
				layout(maxWidth - this.getWidth(), this.getTop(),
						maxWidth, this.getBottom());
			}
		}
		// Grows in enlarge steps until both sides are at least 100 px.
		while (this.getHeight() < 100 || this.getWidth() < 100) {
			zoomBy(zoomStep, 3);
		}
		if (xOffset != 0 || yOffset != 0) {
			// The TranslateAnimation runs from the offset back to 0, so it draws the view at its
			// old place and slides it to the new layout.
			slideAnimation = new TranslateAnimation(xOffset, 0, yOffset, 0);
			slideAnimation.setDuration(500);
			
			this.startAnimation(slideAnimation);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Only the first layout after setImageBitmap clears baseWidth records it, so later frame
		// changes from zooming leave the reference unchanged.
		if (baseWidth == 0) {
			baseWidth = right - left;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because the view itself moves; downOffset is the
			// finger's position inside the view.
			touchMode = 1;
			downRawX = (int) event.getRawX();
			downRawY = (int) event.getRawY();
			downOffsetX = downRawX - this.getLeft();
			downOffsetY = downRawY - this.getTop();

			if (event.getPointerCount() == 2) {
				lastDistance = getFingerSpacing(event);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!animateToLimits()) {
				snapToEdges();
			}
			touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_UP:

			// Lifting one of two fingers ends pinching, and dragging does not resume until a new
			// ACTION_DOWN.
			touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:

			// getX values are relative to the view; pivot keeps the plain fraction, while midPoint
			// keeps that fraction times zoomStep for zoomBy.
			setMidPoint(midPoint, event);
			pivotX = midPoint.x / this.getWidth();
			pivotY = midPoint.y / this.getHeight();
			midPoint.x = midPoint.x / getWidth() * zoomStep;
			midPoint.y = midPoint.y / getHeight() * zoomStep;
			// Fingers closer than 10 px apart do not start a pinch.
			if (getFingerSpacing(event) > 10f) {
				touchMode = 2;
				lastDistance = getFingerSpacing(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				// The frame is placed from the raw point of the previous event, and then the
				// current raw point is stored for the next move.
				setBounds(downRawX - downOffsetX, downRawY - downOffsetY,
						downRawX - downOffsetX
								+ getWidth(), downRawY - downOffsetY
								+ getHeight());
				downRawX = (int) event.getRawX();
				downRawY = (int) event.getRawY();
			} else if (touchMode == 2) {
				if (getFingerSpacing(event) > 10f) {

					currentDistance = getFingerSpacing(event);

					float diff = currentDistance - lastDistance;
					// Each move that changes the spacing by more than 5 px applies one fixed
					// zoomStep, so the amount of zoom depends on how many such changes occur, not
					// on the ratio of the spacings.
					if (diff != 0 && Math.abs(diff) > 5f) {
						if (diff > 0) {
							zoomBy(zoomStep, 3);
						} else {
							zoomBy(zoomStep, 4);
						}
						lastDistance = currentDistance;
					}
				}
			}
			break;
		}
		return true;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int actualwidth;
		int actualheight;
		if (w > maxWidth)
			actualwidth = maxWidth;
		else
			actualwidth = w;
		if (h > maxHeight)
			actualheight = maxHeight;
		else
			actualheight = h;
		// Each side is clamped to its maximum first. When the side that is longer for the area's
		// shape hits its maximum, the other side is rescaled to keep the aspect ratio. Example:
		// 2000×1000 into 800×600 gives 800×400, and 1000×900 into 800×400 gives 444×400.
		if (w * maxHeight >= h * maxWidth) {
			if (actualwidth == maxWidth) {
				actualheight = (int) (((float) maxWidth / (float) w) * h);
			}
		} else {
			if (actualheight == maxHeight) {
				actualwidth = (int) (((float) maxHeight / (float) h) * w);
			}
		}
		// The layout params take the fitted size, and baseWidth is cleared so that the next
		// onLayout records this fitted width as scale 1.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(actualwidth, actualheight);
		setLayoutParams(params);
		super.setImageBitmap(bitmap);

		baseWidth = 0;
	}
}

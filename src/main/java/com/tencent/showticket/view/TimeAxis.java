/*
 * Horizontally scrollable custom view that draws a timeline of performance plans: a line joining
 * consecutive entries, rounded text boxes for label entries, and coloured circles with two text
 * lines for the others. setPlans lays the entries out at a fixed spacing starting from the view's
 * centre and records how far the content can scroll. The scroll position is kept in scrollOffset
 * and applied with scrollTo or scrollBy. The gesture, touch and layout listeners are built with
 * this view, and findPlanAt turns touch coordinates into a plan index.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Scroller;

import com.tencent.showticket.R;

import java.util.ArrayList;

public class TimeAxis extends View {
	private Paint linePaint;
	private Paint circlePaint;
	private Paint infoTextPaint;
	private Paint labelPaint;
	private Paint labelTextPaint;
	private Paint.FontMetrics fontMetrics;
	private float circleRadius;
	private float labelHalfWidth;
	private float labelHalfHeight;
	private float textGap;
	private float cornerRadius;
	private float planSpacing;
	private float hitRadius;
	private boolean needsReposition;
	private Context context;
	/**
	 * Vertical centre line of the timeline in pixels; drawing and hit testing are placed relative
	 * to it, and no method in this class assigns it.
	 */
	float axisY;
	/**
	 * No method in this class assigns width; while it is 0, setPlans places the first plan at x 0.
	 */
	int width;
	TimeAxis.OnClickTimeAxisListener clickListener = null;
	
	ArrayList<TimeAxis.PerformancePlan> plans = null;
	
	/**
	 * Accumulated content scroll in pixels; a negative value moves the content left, and the view
	 * is scrolled to the negated value.
	 */
	float scrollOffset = 0;
	float scrollDelta = 0;
	/**
	 * Scroller positions from the previous and current computeScroll pass, where -1 means none
	 * yet; their difference is the step added to scrollOffset.
	 */
	float lastScrollX = -1;
	float currentScrollX = -1;
	float minScrollX; 
	float maxScrollX;
	/**
	 * Distance from the first plan to the farthest one, set by setPlans; scrollOffset is accepted
	 * only within -contentLength to 0.
	 */
	private float contentLength = 0;
	
	float lastTouchX;
	float lastTouchY;
	
	GestureDetector gestureDetector = null;
	Scroller scroller = null;
	
	/**
	 * Selection that draw highlights; selectedIndex -1 means no plan is selected.
	 */
	boolean hasSelection = false;
	int selectedIndex = -1;

	/**
	 * Index of the last plan in state 2 seen by draw, used to bring that plan to the centre on the
	 * first draw after setPlans.
	 */
	private int activeIndex = 0;
	
	private GestureDetector.OnGestureListener gestureListener = new TimeAxisGestureListener(this);

	public TimeAxis(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.initView(context, attrs);
	}
	
	public TimeAxis(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.initView(context, attrs);
	}

	/**
	 * All sizes are read as pixel dimensions and every paint is built once here; fontMetrics comes
	 * from the info text paint and is also used to centre the label text.
	 */
	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
		this.planSpacing = (float)context.getResources().getDimensionPixelSize(R.dimen.time_axis_plan_spacing);
		this.circleRadius = (float)context.getResources().getDimensionPixelSize(R.dimen.time_axis_plan_circle_radius);
		this.labelHalfWidth = (float)context.getResources().getDimensionPixelSize(R.dimen.time_axis_label_half_width);
		this.labelHalfHeight = (float)context.getResources().getDimensionPixelSize(R.dimen.time_axis_label_half_height);
		this.textGap = (float)context.getResources().getDimensionPixelSize(R.dimen.time_axis_plan_text_gap);
		this.cornerRadius = (float)context.getResources().getDimensionPixelSize(R.dimen.time_axis_label_corner_radius);
		this.hitRadius = (float)context.getResources().getDimensionPixelSize(R.dimen.time_axis_hit_radius);
		
		this.getViewTreeObserver().addOnGlobalLayoutListener(new TimeAxisLayoutListener(this));
		this.gestureDetector = new GestureDetector(this.gestureListener);
		this.setLongClickable(true);
		this.setOnTouchListener(new TimeAxisTouchListener(this));
        
        this.scroller = new Scroller(context);
        
        this.plans = new ArrayList<TimeAxis.PerformancePlan>();
		
		this.circlePaint = new Paint();
		this.circlePaint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.time_axis_plan_line_stroke));
		this.circlePaint.setAntiAlias(true);
			
		this.linePaint = new Paint();
		this.linePaint.setColor(Color.parseColor("#4D403A"));
		this.linePaint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.time_axis_line_stroke));
		this.linePaint.setAntiAlias(true);
		
		this.labelPaint = new Paint();
		this.labelPaint.setColor(Color.parseColor("#FFFFFF"));
		this.labelPaint.setStyle(Paint.Style.FILL);
		this.labelPaint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.time_axis_label_stroke));
		this.labelPaint.setAntiAlias(true);
		
		this.infoTextPaint = new Paint();
		this.infoTextPaint.setTextSize(this.context.getResources().getDimension(R.dimen.time_axis_info_text_size));
		this.infoTextPaint.setTextAlign(Paint.Align.CENTER);
		this.infoTextPaint.setStyle(Paint.Style.FILL);
		this.infoTextPaint.setFakeBoldText(true);
		this.infoTextPaint.setAntiAlias(true);
		
		this.labelTextPaint = new Paint();
		this.labelTextPaint.setColor(Color.parseColor("#28221E"));
		this.labelTextPaint.setTextSize(this.context.getResources().getDimension(R.dimen.time_axis_label_text_size));
		this.labelTextPaint.setTextAlign(Paint.Align.CENTER);
		this.labelTextPaint.setStyle(Paint.Style.FILL);
		this.labelTextPaint.setFakeBoldText(true);
		this.labelTextPaint.setAntiAlias(true);
		
		this.fontMetrics = infoTextPaint.getFontMetrics();
	}
	
	/**
	 * Empties the list and replaces it with a new empty one. findPlanAt treats a null list as having no
	 * plans.
	 */
	public void clearPlans() {
		if (plans != null) {
			this.plans.clear();
			this.plans = new ArrayList<TimeAxis.PerformancePlan>();
		}
	}
	
	public void setClickListener(TimeAxis.OnClickTimeAxisListener listener) {
		this.clickListener = listener;
	}

	/**
	 * Copies the given plans, sets needsReposition so the next draw scrolls to the active plan,
	 * places plan k at width/2 + k*planSpacing, and sets contentLength to the farthest position
	 * minus width/2. With width 600 and spacing 100, three plans sit at 300, 400 and 500, and
	 * contentLength is 200.
	 */
	public void setPlans(ArrayList<TimeAxis.PerformancePlan> plans) {
		this.needsReposition = true;
		if (plans != null) {
			this.plans.clear();
			this.contentLength = 0;
			this.plans.addAll(plans);
		}
		
		// width / 2 is integer division, so a width of 601 still centres the first plan at 300.
		for (int k = 0; k < this.plans.size(); ++k) {
			if (k == 0) {
				(this.plans.get(k)).setPosition((float)(width / 2));
			} else {
				(this.plans.get(k)).setPosition(width / 2 + k * planSpacing);
			}
			
		}
		
		for (int k = 0; k < this.plans.size(); ++k) {
			if ((this.plans.get(k)).getPosition() > this.contentLength) {
				this.contentLength = (this.plans.get(k)).getPosition();
			}
		}
		
		// With no plans, contentLength ends at -width/2; for any positive width, isOutOfBounds is
		// then true for every step and computeScroll never moves the view.
		this.contentLength -= (float)(width / 2);
		
		this.invalidate();
	}
	
	/**
	 * Returns the first index whose square of half-size hitRadius around the plan's on-screen
	 * point (position plus scrollOffset, axisY) strictly contains both the current and the cached
	 * point, else -1. Label entries are tested like any other plan. For example, with hitRadius
	 * 40, position 300 and scrollOffset -100, both x values must lie between 160 and 240.
	 */
	final int findPlanAt(float x, float y, float cachedX, float cachedY) {
		if (this.plans == null) {
			return -1;
		}
		
		for (int k = 0; k < this.plans.size(); ++k) {
			float planPositionX = (this.plans.get(k)).getPosition();
			if (x > planPositionX - this.hitRadius + this.scrollOffset && x < planPositionX + this.hitRadius + this.scrollOffset 
					&& cachedX > planPositionX - this.hitRadius + this.scrollOffset && cachedX < planPositionX + this.hitRadius + this.scrollOffset 
					&& y > this.axisY - this.hitRadius && y < this.axisY + this.hitRadius
					&& cachedY > this.axisY - this.hitRadius && cachedY < this.axisY + this.hitRadius) {
				return k;
			}
		}
		
		return -1;
	}
	
	/**
	 * True when applying the pending scrollDelta would take scrollOffset outside
	 * -contentLength..0, with both ends counted as valid; contentLength 200, offset -150 and delta
	 * -60 give -210, which is out of bounds.
	 */
	final boolean isOutOfBounds() {
		return scrollOffset + this.scrollDelta >= -this.contentLength && scrollOffset + this.scrollDelta <= 0 ? false : true;
	}
	
	/**
	 * While the scroller is running, its absolute x is turned into a step since the last accepted
	 * pass. A step that would leave the bounds is dropped without updating lastScrollX, so the
	 * next step is measured from the last accepted position.
	 */
	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			currentScrollX = this.scroller.getCurrX();
			scrollDelta = currentScrollX - lastScrollX;
			if (!isOutOfBounds()) {
				scrollOffset += scrollDelta;
				lastScrollX = currentScrollX;
				// scrollTo takes the opposite sign: an offset of -150 scrolls the view to x 150.
				scrollTo((int)scrollOffset * -1, 0);
				invalidate();
			}
		}
		
		super.computeScroll();
	}

	/**
	 * Lines are drawn in a first loop so that the label boxes and circles drawn in the second loop
	 * sit on top of the line ends.
	 */
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		
		for (int k = 0; k < plans.size(); ++k) {
			float possiton = (this.plans.get(k)).getPosition();
			if (k != 0) {		
				canvas.drawLine(this.plans.get(k - 1).getPosition(), this.axisY, 
						possiton, this.axisY, this.linePaint);
			}
		}
		
		for (int k = 0; k < plans.size(); ++k) {
			float possiton = (this.plans.get(k)).getPosition();
			if ((this.plans.get(k)).isLabel()) {
				// Half of ascent plus descent is negative for usual fonts, so a baseline at axisY
				// minus this offset centres the text on the axis; the info paint's metrics are
				// used for the label paint too.
				float offset = (this.fontMetrics.ascent + this.fontMetrics.descent) / 2.0F;
				canvas.drawRoundRect(new RectF(possiton - this.labelHalfWidth, this.axisY - this.labelHalfHeight, 
						possiton + this.labelHalfWidth, this.axisY + this.labelHalfHeight), this.cornerRadius, this.cornerRadius, this.labelPaint);
				canvas.drawText(this.plans.get(k).label, possiton, this.axisY - offset, this.labelTextPaint);
			} else {
				// The state picks the colours: 1 uses #5F5F5F for both circle and text, 2 uses
				// #EF7A00 for the circle and #28221E for the text, and 3 uses the line colour for
				// the circle with #28221E text. Any other state keeps the colours the paints had
				// last.
				if (this.plans.get(k).getState() == 1) {
					this.circlePaint.setColor(Color.parseColor("#5F5F5F"));
				} else if (this.plans.get(k).getState() == 2) {
					this.circlePaint.setColor(Color.parseColor("#EF7A00"));
				} else if (this.plans.get(k).getState() == 3) {
					this.circlePaint.setColor(Color.parseColor("#4D403A"));
				}
				
				if (this.plans.get(k).getState() == 1) {
					this.infoTextPaint.setColor(Color.parseColor("#5F5F5F"));
				} else if (this.plans.get(k).getState() == 2) {
					this.infoTextPaint.setColor(Color.parseColor("#28221E"));
				} else if (this.plans.get(k).getState() == 3) {
					this.infoTextPaint.setColor(Color.parseColor("#28221E"));
				}	
				
				if (this.plans.get(k).getState() == 2) {
					activeIndex = k;
				}
				
				// The darker selection colour applies only to plans in states other than 1 and 2,
				// so those two keep their own colour.
				if (this.hasSelection && this.selectedIndex == k
						&& this.plans.get(k).getState() != 1
						&& this.plans.get(k).getState() != 2) {
					this.circlePaint.setColor(Color.parseColor("#28221E"));
				}
				
				canvas.drawCircle(possiton, this.axisY, this.circleRadius, this.circlePaint);

				// Title and subtitle are stacked under the circle, offset by circleRadius plus one
				// or two textGap and the font's descent or ascent size.
				canvas.drawText(this.plans.get(k).getTitle(), possiton, 
						this.axisY + this.circleRadius + this.textGap + 5 + Math.abs(this.fontMetrics.descent), this.infoTextPaint);
				canvas.drawText(this.plans.get(k).getSubtitle(), possiton, 
						this.axisY + this.circleRadius + 2*this.textGap + 3 + Math.abs(this.fontMetrics.ascent), this.infoTextPaint);
			}
		}
		
		canvas.restore();
		
		// 初始化位置
		if (needsReposition && !plans.isEmpty()) {
			// This runs on the first non-empty draw after setPlans and moves the active plan to
			// where the first plan sits. With plans at 300, 400 and 500 and activeIndex 2, the
			// delta is 200, scrollOffset drops by 200 and the content shifts left by 200. If no
			// plan is in state 2, activeIndex keeps its previous value, and when that index is
			// past the end, currentScrollX keeps its old value.
			if (plans.size() > activeIndex) {
				currentScrollX = this.plans.get(activeIndex).getPosition();
			}
			// Waits until there is at least one plan.
			lastScrollX = this.plans.get(0).getPosition();
			scrollDelta = currentScrollX - lastScrollX;
			scrollOffset -= scrollDelta;
			scrollBy((int)(scrollDelta), 0);
			needsReposition = false;
		}
		
		super.draw(canvas);
	}

/**
 * One timeline entry: either a label drawn as a text box, or a plan with title, subtitle and a
 * state whose values 1 to 3 select its colours. position is the x coordinate that setPlans
 * assigns.
 */
public static class PerformancePlan {
	private boolean isLabel;
	String label;
	private String title;
	private String subtitle;
	private float position;
	private int state;
	
	public PerformancePlan() {
		this.isLabel = false;
		this.label = null;
		this.title = null;
		this.subtitle = null;
		this.position = 0;
	}
	
	public PerformancePlan(String label) {
		this.isLabel = true;
		this.label = label;
	}
	
	public PerformancePlan(String title, String subtitle, int state) {
		this.isLabel = false;
		this.title = title;
		this.subtitle = subtitle;
		this.state = state;
	}
	
	public void setPosition(float offset) {
		this.position = offset;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public boolean isLabel() {
		return this.isLabel;
	}

	public String getTitle() {
		return this.title;
	}
	
	public String getSubtitle() {
		return this.subtitle;
	}

	public float getPosition() {
		return this.position;
	}
	
	public int getState() {
		return this.state;
	}
}

public interface OnClickTimeAxisListener {
	
	public void onPlanClicked(int selectedIndex);
}
}

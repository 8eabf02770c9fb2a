/*
 * Draws a one-month calendar grid: a header with the month number, name and year, a row of weekday
 * labels, then square day cells in rows of seven, from the week containing the 1st to the week
 * containing the last day. buildCalendar fills dayStates with one Integer per cell and sets
 * totalHeight, which onMeasure then reports. A cell outside the month gets -1 and one inside gets
 * 0. setDayStates may replace those values, and a value of 1 draws the day darker with a dot.
 * onDraw recomputes the displayed month from the current time plus monthOffset on each pass.
 * drawDays reports the selected cell to the listener while drawing whenever pendingClick is set.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tencent.showticket.R;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthView extends View {

	private Context context = null;

	/**
	 * One Integer per grid cell in display order, so its indices match getCellRect and
	 * getDayIndexAt; every unboxing in drawDays and getDisplayDates assumes no other element type.
	 */
	ArrayList dayStates = new ArrayList();
	/**
	 * A Time weekday number that starts each grid row (1, which equals Time.MONDAY, by default);
	 * it also chooses which weekday-name array is loaded.
	 */
	private int weekStart = 1;
	/**
	 * Months added to the current month to get the displayed one; normalize carries any overflow
	 * into the year.
	 */
	private int monthOffset = 0;
	private Time displayTime = new Time();
	private Time today = new Time();
	private int headerHeight = 0;
	private int weekHeaderHeight = 0;
	private int offsetX = 0;
	private int cellWidth = 0;
	private int cellHeight = 0;
	/**
	 * Grid index of the highlighted cell, or -1 for none; reset, setDayStates and clearSelection
	 * all set it back to -1.
	 */
	int selectedIndex = -1;
	private int dayTextSize;
	private int titleTextSize = 0;
	private int subTextSize = 0;
	private int weekTextSize = 0;
	private Bitmap cellBackground = null;

	private String[] weekdayNames = null;
	private Paint paint = null;

	private int totalHeight = 0;

	private MonthView.OnOneDaySelectedListener listener = null;

	GestureDetector gestureDetector;
	/**
	 * When true, the next drawDays pass reports the selected cell's date to the listener once and
	 * then clears this flag.
	 */
	boolean pendingClick = false;

	public MonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gestureDetector = new GestureDetector(new MonthViewGestureListener(this));
		init();
	}

	/**
	 * FontMetrics top is negative and bottom is positive, so bottom - top is the full glyph box,
	 * and the result centres that box in the container. Example: container 60, top -30 and bottom
	 * 10 give a box of 40 and a baseline of 60 - 10 - 10 = 40.
	 */
	private float getTextBaseline(Paint paint, int containerHeight) {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float textHeight = metrics.bottom - metrics.top;
		return (float)containerHeight - (containerHeight - textHeight) / 2 - metrics.bottom;
	}

	/**
	 * Values within 1e-6 of an integer are snapped first, so a quotient such as 99.9999999 floors
	 * to 100 instead of 99; ceilToInt below does the same before rounding up.
	 */
	private int floorToInt(double a) {
		if (Math.abs(a - Math.round(a)) < 1.0e-06) {
			a = Math.round(a);
		}
		return (int) Math.floor(a);
	}

	private int ceilToInt(double a) {
		if (Math.abs(a - Math.round(a)) < 1.0e-06) {
			a = Math.round(a);
		}
		return (int) Math.ceil(a);

	}

	private Bitmap drawableToBitmap(BitmapDrawable drawable) {
		return drawable.getBitmap();
	}

	private Rect getCellRect(int dayIndex) {
		try {
			// Column is index mod 7 and row is index div 7. The 1-pixel inset on each side leaves
			// a 2-pixel gap of background between cells. Example: index 9, cellWidth 100 and
			// offsetX 3 give left 204 and right 302.
			int left = dayIndex % 7 * cellWidth + 1 + offsetX;
			int top = dayIndex / 7 * cellHeight + 1 + headerHeight + weekHeaderHeight;
			int right = (dayIndex % 7 + 1) * cellWidth - 1 + offsetX;
			int bottom = (dayIndex / 7 + 1) * cellHeight - 1 + headerHeight + weekHeaderHeight;
			return new Rect(left, top, right, bottom);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return new Rect();
	}

	private void drawWeekdayLabel(int index, Canvas canvas, Paint paint) {
		float weekY = headerHeight + getTextBaseline(paint, weekHeaderHeight);
		canvas.drawText(getWeekdayName(index), index * cellWidth
				+ cellWidth / 2, weekY, paint);
	}

	private void drawHeader(Canvas canvas, Paint paint) {
		// Title size is 60% of the header, rounded up to an even number so the sub text is exactly
		// half of it. Example: header 154 gives 92.4, then 93, then 94, and a sub size of 47.
		this.titleTextSize = ceilToInt(headerHeight * .6);
		if (titleTextSize % 2 != 0) {
			++titleTextSize;
		}
		subTextSize = titleTextSize / 2;
		paint.setColor(Color.WHITE);
		canvas.drawRect(new Rect(0, 0, this.getMeasuredWidth(), headerHeight), paint);
		paint.setColor(0xFF312723);
		paint.setTextSize(titleTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		// formatTwoDigits receives the zero-based Time month, so the number centred in the first
		// column is one-based.
		canvas.drawText(formatTwoDigits(displayTime.month),
				cellWidth / 2, getTextBaseline(paint, headerHeight), paint);
		paint.setColor(0xFF312723);
		paint.setTextSize(subTextSize);
		paint.setTextAlign(Paint.Align.LEFT);
		// Month name and year are left-aligned from the second column, each centred in a band half
		// the title height; the name's band ends at the header's midline and the year's band
		// starts there.
		float baseline = getTextBaseline(paint, titleTextSize/2);
		canvas.drawText(getMonthName(displayTime.month), cellWidth,
				(headerHeight-titleTextSize)/2 + baseline, paint);
		canvas.drawText(String.valueOf(displayTime.year),
				cellWidth, headerHeight/2 + baseline, paint);
	}

	/**
	 * Inverse of getCellRect: integer division picks the column and row, then index = column + row
	 * * 7. Example: x 250, offsetX 3 and cellWidth 100 give column 2. A zero cell size throws
	 * ArithmeticException, which is caught and leaves -1; the result is not compared with the size
	 * of dayStates.
	 */
	int getDayIndexAt(int x, int y) {
		int rtn = -1;
		try {
			int bX = (x - offsetX) / cellWidth;
			int bY = (y - headerHeight - weekHeaderHeight) / cellHeight;
			rtn = bX + bY * 7;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return rtn;
	}

	/**
	 * Header-row cell for one weekday column, with no inset, so the background bitmap tiles the
	 * row without gaps.
	 */
	private Rect getWeekdayRect(int weekdayIndex) {
		try {
			int left = weekdayIndex * cellWidth + offsetX;
			int top = headerHeight;
			int right = (weekdayIndex + 1) * cellWidth + offsetX;
			int bottom = headerHeight + weekHeaderHeight;
			return new Rect(left, top, right, bottom);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return new Rect();
	}

	private void drawWeekdayRow(Canvas canvas, Paint paint) {
		// Labels are half the weekday-row height. With Monday first, columns 5 and 6 get the
		// second colour; otherwise columns 0 and 6 do.
		this.weekTextSize = ceilToInt(weekHeaderHeight * 0.5);
		paint.setTextSize(weekTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < 7; i++) {
			canvas.drawBitmap(cellBackground, null, getWeekdayRect(i), paint);
		}
		if (weekStart == Time.MONDAY) {
			paint.setColor(0xFFFFFFFF);
			for (int i = 0; i < 5; i++) {
				drawWeekdayLabel(i, canvas, paint);
			}
			paint.setColor(0xFFF9B552);
			for (int i = 5; i < 7; i++) {
				drawWeekdayLabel(i, canvas, paint);
			}
		} else {
			paint.setColor(0xFFFFFFFF);
			for (int i = 1; i < 6; i++) {
				drawWeekdayLabel(i, canvas, paint);
			}
			paint.setColor(0xFFF9B552);
			drawWeekdayLabel(0, canvas, paint);
			drawWeekdayLabel(6, canvas, paint);
		}
	}
	/**
	 * Takes a zero-based month and returns it one-based, with a leading zero below 10: 0 gives
	 * "01" and 11 gives "12".
	 */
	private String formatTwoDigits(int time) {
		if (time + 1 > 9) {
			return String.valueOf(time + 1);
		} else {
			return "0" + (time + 1);
		}
	}
	private void drawDays(Canvas canvas, Paint paint) {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(dayTextSize);
		// Starts from the same first grid date that buildCalendar uses and advances one day per
		// cell, so cell i shows the date i days after it.
		Time d = new Time(displayTime);
		d.monthDay -= (displayTime.weekDay - weekStart + 7) % 7;
		d.normalize(true);
		for (int i = 0; i < dayStates.size(); i++) {
			if (selectedIndex == i) {
				paint.setColor(0xFFFA5A00);
				if (pendingClick) {
					// The date is built as year, two-digit month, two-digit day; month 3 and day 7
					// append "03" and then "07".
					int selectedYear = d.year;
					int selectedMonth = d.month + 1;
					int selectedDay = d.monthDay;
					StringBuffer selectedDate = new StringBuffer();
					selectedDate.append(String.valueOf(selectedYear));
					if (String.valueOf(selectedMonth).length() == 1) {
						selectedDate.append("0" + String.valueOf(selectedMonth));
					} else {
						selectedDate.append(String.valueOf(selectedMonth));
					}
					if (String.valueOf(selectedDay).length() == 1) {
						selectedDate.append("0" + String.valueOf(selectedDay));
					} else {
						selectedDate.append(String.valueOf(selectedDay));
					}
					// The listener gets the cell's horizontal centre and its bottom edge, not the
					// touch point.
					int x = i % 7 * cellWidth + cellWidth / 2 + offsetX;
					int y = i / 7 * cellHeight + cellHeight + headerHeight + weekHeaderHeight;
					if (listener != null) {
						listener.onDaySelected(MonthView.this, selectedDate.toString(), x, y);
					}
					pendingClick = false;
				}
			} else {
				paint.setColor(0xFFF1EFEE);
			}
			// The background is drawn before the number, so the selected cell's fill sits under
			// its white text.
			canvas.drawRect(getCellRect(i), paint);
			if (selectedIndex == i) {
				paint.setColor(0xFFFFFFFF);
			} else if (d.year == today.year && d.month == today.month && d.monthDay == today.monthDay) {
				paint.setColor(0xFFFA813D);
			} else if((Integer)dayStates.get(i) == 0){
				paint.setColor(0xFF939393);
			} else if(1 == (Integer)dayStates.get(i)){
				paint.setColor(0xFF2A201C);
			}
			if((Integer)dayStates.get(i) == 0 || 1 == (Integer)dayStates.get(i)) {
				// The baseline is approximated as the cell centre plus half the text size.
				canvas.drawText(String.valueOf(d.monthDay), i % 7 * cellWidth + cellWidth / 2 + offsetX,
					i / 7 * cellHeight + cellHeight / 2 + dayTextSize / 2 + headerHeight + weekHeaderHeight, paint);
			}
			// The date advances before the dot is drawn, but the dot's position uses i, so the dot
			// is unaffected.
			d.monthDay++;
			d.normalize(true);
			if(1 == (Integer)dayStates.get(i)) {
				if(selectedIndex != i) {
					paint.setColor(0xFFFA813D);
				} else {
					paint.setColor(0xFFFFFFFF);
				}
				// The dot has the dimension's value as its radius and is centred 8 pixels above
				// the cell's bottom edge.
				float size = context.getResources().getDimension(R.dimen.ticket_dot_size);
				canvas.drawCircle(i % 7 * cellWidth + cellWidth / 2 + offsetX, (i / 7 + 1) * cellHeight
					+ headerHeight + weekHeaderHeight - 8, size, paint);
			}
		}
	}

	/**
	 * Maps a zero-based Calendar month to its English name; any value outside 0..11 gives an empty
	 * string.
	 */
	private String getMonthName(int m) {
		String monthString;
		switch (m) {
		case Calendar.JANUARY:
			monthString = "January";
			break;
		case Calendar.FEBRUARY:
			monthString = "February";
			break;
		case Calendar.MARCH:
			monthString = "March";
			break;
		case Calendar.APRIL:
			monthString = "April";
			break;
		case Calendar.MAY:
			monthString = "May";
			break;
		case Calendar.JUNE:
			monthString = "June";
			break;
		case Calendar.JULY:
			monthString = "July";
			break;
		case Calendar.AUGUST:
			monthString = "August";
			break;
		case Calendar.SEPTEMBER:
			monthString = "September";
			break;
		case Calendar.OCTOBER:
			monthString = "October";
			break;
		case Calendar.NOVEMBER:
			monthString = "November";
			break;
		case Calendar.DECEMBER:
			monthString = "December";
			break;
		default:
			monthString = "";
			break;
		}
		return monthString;
	}

	/**
	 * The index is a column, not a Time weekday: column 0 takes the first entry of the loaded
	 * array.
	 */
	private String getWeekdayName(int weekday) {
		return weekdayNames[weekday];
	}

	/**
	 * Cells are sized from the display width, not the view's own width. Each cell is width / 7
	 * floored and square, the header is as tall as a cell rounded up to even, and the weekday row
	 * is 70% of the header. Example: 1080 px gives 154, 154 and 108. buildCalendar must run after
	 * these sizes are set, since it uses them for totalHeight.
	 */
	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);

		this.dayTextSize = context.getResources().getDimensionPixelSize(R.dimen.calendar_Text_Size);
		// weekStart still holds its default here, so setMonthOffset reloads the names whenever it
		// changes.
		if (weekStart == Time.MONDAY) {
			weekdayNames = context.getResources().getStringArray(R.array.week_names);
		} else {
			weekdayNames = context.getResources().getStringArray(R.array.short_week_names);
		}
		cellBackground = drawableToBitmap((BitmapDrawable) context.getResources().getDrawable(R.drawable.time_bg));

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		cellWidth = floorToInt(metrics.widthPixels/7f);
		cellHeight = cellWidth;
		headerHeight = cellHeight;
		if(headerHeight%2 != 0) {
			++headerHeight;
		}
		weekHeaderHeight = ceilToInt(headerHeight*0.7);
		buildCalendar();
		today.setToNow();
	}

	/**
	 * Rebuilding discards any states from setDayStates and returns every cell to -1 or 0.
	 */
	public void reset() {
		buildCalendar();
		selectedIndex = -1;
		requestLayout();
	}

	public void setMonthOffset(int monthOffset, int weekOffset) {
		this.monthOffset = monthOffset;
		// weekOffset is reduced modulo 7 to a Time weekday number.
		this.weekStart = weekOffset % 7;
		if (weekStart == Time.MONDAY) {
			weekdayNames = context.getResources().getStringArray(R.array.week_names);
		} else {
			weekdayNames = context.getResources().getStringArray(R.array.short_week_names);
		}
		// Rebuilding recomputes totalHeight, and requestLayout makes onMeasure report the new
		// value.
		buildCalendar();
		requestLayout();
	}

	public void setOnOneDaySelectedListener(MonthView.OnOneDaySelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * The list must hold only Integers and be as long as the grid from buildCalendar: drawing and
	 * getDisplayDates walk cells by its size and unbox every element. The height is not recomputed here.
	 */
	public void setDayStates(ArrayList dns) {
		this.dayStates.clear();
		this.dayStates.addAll(dns);
		selectedIndex = -1;
		requestLayout();
	}

	/**
	 * Builds the grid from the current time at the moment of the call, not from displayTime.
	 */
	public void buildCalendar() {
		dayStates.clear();
		Time temp = new Time();
		temp.setToNow();
		temp.monthDay = 1;
		if (monthOffset != 0) {
			temp.month += monthOffset;
		}
		temp.normalize(true);
		int currentMonth = temp.month;
		// Shifts back by (weekDay - weekStart) mod 7 days, so the start never moves forward.
		temp.monthDay -= (temp.weekDay - weekStart + 7) % 7;
		temp.normalize(true);
		// The loop stops only once the row is full, an in-month cell has been added and temp has
		// left the month. Example: a 31-day month whose 1st falls two days after weekStart gives 2
		// leading, 31 in-month and 2 trailing cells, which is 35 cells in 5 rows.
		do {
			if (temp.month != currentMonth) {
				dayStates.add(-1);
			} else {
				dayStates.add(0);
			}
			temp.monthDay++;
			temp.normalize(true);
		} while (dayStates.size() % 7 != 0 || !(dayStates.contains(0))|| temp.month == currentMonth);
		// Height covers the header, the weekday row and one cellHeight per row.
		totalHeight = headerHeight + weekHeaderHeight + cellHeight * (dayStates.size() / 7);
	}

	public void clearSelection() {
		selectedIndex = -1;
		invalidate();
	}

	/**
	 * Repeats the date walk of drawDays and returns one year-month-day string per cell, with an
	 * empty string for -1 cells. Any exception, such as a non-Integer element, empties the list.
	 */
	public java.util.ArrayList getDisplayDates() {
		java.util.ArrayList rtn = new java.util.ArrayList();
		Time temp = new Time();
		temp.setToNow();
		temp.monthDay = 1;
		if (monthOffset != 0) {
			temp.month += monthOffset;
		}
		temp.normalize(true);
		temp.monthDay -= (temp.weekDay - weekStart + 7) % 7;
		temp.normalize(true);
		try {
			for (int i = 0; i < dayStates.size(); i++) {
				int selectedYear = temp.year;
				int selectedMonth = temp.month + 1;
				int selectedDay = temp.monthDay;
				StringBuffer selectedDate = new StringBuffer();
				selectedDate.append(String.valueOf(selectedYear));
				if (String.valueOf(selectedMonth).length() == 1) {
					selectedDate.append("0" + String.valueOf(selectedMonth));
				} else {
					selectedDate.append(String.valueOf(selectedMonth));
				}
				if (String.valueOf(selectedDay).length() == 1) {
					selectedDate.append("0" + String.valueOf(selectedDay));
				} else {
					selectedDate.append(String.valueOf(selectedDay));
				}
				if (-1 == (Integer)dayStates.get(i)) {
					rtn.add("");
				} else {
					rtn.add(selectedDate.toString());
				}
				temp.monthDay++;
				temp.normalize(true);
			}
		} catch (Exception ex) {
			rtn.clear();
		}
		return rtn;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The displayed month is recomputed from now on every draw and set to its 1st; drawDays
		// uses that day's weekDay to find the first grid date.
		displayTime.setToNow();
		displayTime.monthDay = 1;
		if (monthOffset != 0) {
			displayTime.month += monthOffset;
		}
		displayTime.normalize(true);
		canvas.drawARGB(255, 226, 224, 223);
		// Centres the grid by splitting the width left over after seven cells: a measured width of
		// 1080 leaves 1080 % 7 = 2, so the offset is 1.
		offsetX = (this.getMeasuredWidth()%7)/2;
		drawHeader(canvas, paint);
		drawWeekdayRow(canvas, paint);
		drawDays(canvas, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Keeps the parent's width but forces the height to the totalHeight from the last
		// buildCalendar.
		setMeasuredDimension(getMeasuredWidth(), totalHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the gesture detector, and its result is returned.
		return gestureDetector.onTouchEvent(event);
	}

/**
 * Receives the date string built in drawDays and the cell's centre-bottom point.
 */
public interface OnOneDaySelectedListener {
	public abstract void onDaySelected(View v, String selectedDate, int x, int y);
}
}

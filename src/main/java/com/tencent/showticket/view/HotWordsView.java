/*
 * Lays out a list of strings as rows of bordered cells that wrap within the view's measured width,
 * then draws them and reports taps on them. setWords replaces the word list and invalidates; every
 * onDraw runs layoutWords, which computes each word's rectangle, text baseline, line number and
 * borders, stores the total height in viewHeight and requests a new layout, so onMeasure keeps the
 * parent's width but uses that height. Touch handling highlights the word under the finger while
 * pressed and calls the listener only when down and up land inside the same word.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.showticket.R;

import java.util.ArrayList;

public class HotWordsView extends View
{
	/**
	 * Holds HotWords records; each one's geometry is rewritten by layoutWords on every draw.
	 */
	private ArrayList wordList;

	private Paint borderPaint;

	private Paint textPaint;

	private Paint highlightPaint;

	private Paint.FontMetrics fontMetrics;

	/**
	 * Horizontal padding in pixels added to both sides of each word's text width.
	 */
	private float paddingX;

	private float paddingY;

	/**
	 * Width from the last measure pass; layoutWords wraps words against it, so layout before the
	 * first measure sees 0.
	 */
	private int viewWidth;

	/**
	 * Height reported by onMeasure; it stays 5 until layoutWords has run once.
	 */
	private int viewHeight = 5;

	/**
	 * Down coordinates are kept so ACTION_UP can require both points to fall in the same word.
	 */
	private float downX;

	private float downY;

	private float upX;

	private float upY;

	private HotWordsView.OnClickHotWordsListener listener = null;

	private boolean pressed = false;

	/**
	 * Index of the highlighted word, or -1 when the down point hit no word.
	 */
	private int pressedIndex = -1;

	public void setOnClickHotWordsListener(
			HotWordsView.OnClickHotWordsListener listener)
	{
		this.listener = listener;
	}

	public HotWordsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints(context);
	}

	public HotWordsView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints(context);
	}

	/**
	 * A null list is ignored and leaves the current words in place; otherwise each element is cast
	 * to String, so non-String elements throw ClassCastException.
	 */
	public void setWords(ArrayList inputList)
	{
		if (inputList != null)
		{
			wordList.clear();
			for (int i = 0; i < inputList.size(); i++)
			{
				HotWordsView.HotWords hotWords = new HotWordsView.HotWords((String) inputList.get(i));
				wordList.add(hotWords);
			}
			invalidate();
		}
	}

	protected void onDraw(Canvas canvas)
	{
		layoutWords();
		canvas.save();
		for (int i = 0; i < wordList.size(); i++)
		{
			HotWordsView.HotWords hotWords = (HotWordsView.HotWords) wordList.get(i);
			// The colour is reset on every word because a pressed word switches the shared paint
			// to white.
			textPaint.setColor(Color.parseColor("#FF28221E"));
			float left = hotWords.getLeft();
			float right = hotWords.getRight();
			float top = hotWords.getTop();
			float bottom = hotWords.getBottom();
			if (pressed && pressedIndex == i)
			{
				canvas.drawRect(left, top, right, bottom, highlightPaint);
				textPaint.setColor(Color.parseColor("#FFFFFFFF"));
			}
			// Borders shared with a neighbour are switched off in layoutWords, so each shared edge
			// is stroked only once.
			if (hotWords.hasLeftBorder())
			{
				canvas.drawLine(left, top, left, bottom, borderPaint);
			}
			if (hotWords.hasRightBorder())
			{
				canvas.drawLine(right, top, right, bottom, borderPaint);
			}
			if (hotWords.hasTopBorder())
			{
				canvas.drawLine(left, top, right, top, borderPaint);
			}
			if (hotWords.hasBottomBorder())
			{
				canvas.drawLine(left, bottom, right, bottom, borderPaint);
			}
			// The text paint is centre-aligned, so centerX is the horizontal middle and centerY is
			// the baseline.
			canvas.drawText(hotWords.getText(), hotWords.getCenterX(),
					hotWords.getCenterY(), textPaint);

		}
		canvas.restore();
		super.onDraw(canvas);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * Places words left to right, starting a new line when the next word would pass viewWidth, and
	 * widens the words of each finished line and of the last line so they fill the width.
	 */
	private void layoutWords()
	{
		// Cell height is the font's full top-to-bottom extent, rounded up, plus vertical padding
		// on both sides.
		float fontHeight = (float) Math.ceil(fontMetrics.bottom
				- fontMetrics.top)
				+ 2 * paddingY;
		// Ascent is negative, so subtracting this midpoint lowers the baseline to centre the
		// glyphs; for ascent -20 and descent 5 the offset is -7.5 and the baseline sits 7.5 px
		// below the cell middle.
		float centerYOffset = (fontMetrics.ascent + fontMetrics.descent) / 2;
		float wordWidth;
		int line = 0;
		float left;
		float right;
		float top;
		float bottom;
		float centerX;
		float centerY;
		for (int i = 0; i < wordList.size(); i++)
		{
			HotWordsView.HotWords hotWords = (HotWordsView.HotWords) wordList.get(i);
			if (hotWords != null)
			{
				wordWidth = textPaint.measureText(hotWords.getText())
						+ 2 * paddingX;
				// The first word always starts at the origin with all four borders, whatever its
				// width.
				if (i == 0)
				{
					left = 0;
					right = wordWidth;
					top = 0;
					bottom = fontHeight;
					centerX = wordWidth / 2;
					centerY = fontHeight / 2 - centerYOffset;
					line = 0;
					hotWords.setLeft(left);
					hotWords.setRight(right);
					hotWords.setTop(top);
					hotWords.setBottom(bottom);
					hotWords.setCenterX(centerX);
					hotWords.setCenterY(centerY);
					hotWords.setLine(line);
					hotWords.setLeftBorder(true);
					hotWords.setRightBorder(true);
					hotWords.setTopBorder(true);
					hotWords.setBottomBorder(true);
				} else
				{
					HotWordsView.HotWords prevHotWords = (HotWordsView.HotWords) wordList.get(i - 1);
					// Wrap test: the word goes on a new line when it would end past viewWidth.
					if (prevHotWords.getRight() + wordWidth > viewWidth)
					{
						// spread the free space of the finished line over its words
						float preLineSpace = viewWidth - prevHotWords.getRight();
						int preHotWordsLine = prevHotWords.getLine();
						HotWordsView.HotWords tmpHotWords;
						int lineWordStart = 0;
						int lineWordCount = 0;
						// Walks back from the previous word while the line number matches to find
						// where the finished line starts and how many words it holds.
						for (int j = i - 1; j >= 0; j--)
						{
							tmpHotWords = (HotWordsView.HotWords) wordList.get(j);
							if (tmpHotWords.getLine() != preHotWordsLine)
							{
								break;
							}
							lineWordCount++;
							lineWordStart = j;
						}
						// Word j is shifted right by j·delta and widened by delta, so cells stay
						// adjacent and the last one ends at viewWidth; e.g. width 300, line ending
						// at 240 with 3 words gives delta 20 and shifts 0, 20, 40.
						float delta = preLineSpace / lineWordCount;
						for (int j = lineWordStart; j < lineWordStart
								+ lineWordCount; j++)
						{
							tmpHotWords = (HotWordsView.HotWords) wordList.get(j);
							tmpHotWords.setLeft(tmpHotWords.getLeft()
									+ (j - lineWordStart) * delta);
							tmpHotWords.setRight(tmpHotWords.getRight()
									+ (j - lineWordStart + 1) * delta);
							tmpHotWords.setCenterX((tmpHotWords.getLeft() + tmpHotWords.getRight()) / 2);
						}

						line++;
						left = 0;
						right = wordWidth;
						top = line * fontHeight;
						bottom = (line + 1) * fontHeight;
						centerX = wordWidth / 2;
						centerY = line * fontHeight + fontHeight / 2
								- centerYOffset;
						hotWords.setLeft(left);
						hotWords.setRight(right);
						hotWords.setTop(top);
						hotWords.setBottom(bottom);
						hotWords.setCenterX(centerX);
						hotWords.setCenterY(centerY);
						hotWords.setLine(line);
						hotWords.setLeftBorder(true);
						hotWords.setRightBorder(true);
						// A line's first word drops its top border because the line above already
						// draws that edge.
						hotWords.setTopBorder(false);
						hotWords.setBottomBorder(true);
					} else
					{
						left = prevHotWords.getRight();
						right = prevHotWords.getRight() + wordWidth;
						top = line * fontHeight;
						bottom = (line + 1) * fontHeight;
						centerX = prevHotWords.getRight() + wordWidth / 2;
						centerY = line * fontHeight + fontHeight / 2
								- centerYOffset;
						hotWords.setLeft(left);
						hotWords.setRight(right);
						hotWords.setTop(top);
						hotWords.setBottom(bottom);
						hotWords.setCenterX(centerX);
						hotWords.setCenterY(centerY);
						hotWords.setLine(line);
						if (line == 0)
						{
							// Words after the first on a line drop the left border, which the
							// previous word's right border already draws.
							hotWords.setLeftBorder(false);
							hotWords.setRightBorder(true);
							hotWords.setTopBorder(true);
							hotWords.setBottomBorder(true);
						} else
						{
							hotWords.setLeftBorder(false);
							hotWords.setRightBorder(true);
							hotWords.setTopBorder(false);
							hotWords.setBottomBorder(true);
						}
					}
				}
				// The last word's line is never closed by a wrap, so it is justified here; a
				// single word is stretched to the full width.
				if (i == wordList.size() - 1)
				{
					// spread the free space of the last line over its words
					float preLineSpace = viewWidth - hotWords.getRight();
					int preHotWordsLine = hotWords.getLine();
					HotWordsView.HotWords tmpHotWords;
					int lineWordStart = 0;
					int lineWordCount = 0;
					for (int j = i; j >= 0; j--)
					{
						tmpHotWords = (HotWordsView.HotWords) wordList.get(j);
						if (tmpHotWords.getLine() != preHotWordsLine)
						{
							break;
						}
						lineWordCount++;
						lineWordStart = j;
					}
					float delta = preLineSpace / lineWordCount;
					for (int j = lineWordStart; j < lineWordStart
							+ lineWordCount; j++)
					{
						tmpHotWords = (HotWordsView.HotWords) wordList.get(j);
						tmpHotWords.setLeft(tmpHotWords.getLeft()
								+ (j - lineWordStart) * delta);
						tmpHotWords.setRight(tmpHotWords.getRight()
								+ (j - lineWordStart + 1) * delta);
						tmpHotWords.setCenterX((tmpHotWords.getLeft() + tmpHotWords.getRight()) / 2);
					}
				}
			}
		}
		// Height covers every line, e.g. three lines of 40 px give 120; requestLayout makes
		// onMeasure pick it up.
		viewHeight = (int) ((line + 1) * fontHeight);
		requestLayout();
	}

	/**
	 * Reads padding and text size from dimension resources and builds the three paints; font
	 * metrics are captured once, after the text size is set.
	 */
	private void initPaints(Context context)
	{
		paddingX = context.getResources().getDimensionPixelSize(
				R.dimen.hot_word_padding_x);
		paddingY = context.getResources().getDimensionPixelSize(
				R.dimen.hot_word_padding_y);
		wordList = new ArrayList();

		borderPaint = new Paint();
		borderPaint.setColor(Color.GRAY);
		// Stroke width 0 draws hairlines one pixel wide.
		borderPaint.setStrokeWidth(0);
		borderPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#FF28221E"));
		textPaint.setTextSize(context.getResources().getDimensionPixelSize(
				R.dimen.hot_word_text_size));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);

		highlightPaint = new Paint();
		highlightPaint.setColor(Color.parseColor("#FFFA5A00"));
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setAntiAlias(true);

		fontMetrics = textPaint.getFontMetrics();
	}

	/**
	 * Always returns true so the view keeps receiving the rest of the gesture after ACTION_DOWN.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				downX = event.getX();
				downY = event.getY();
				pressedIndex = findWordIndex(downX, downY, downX, downY);
				if (pressedIndex != -1)
				{
					pressed = true;
					invalidate();
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				upX = event.getX();
				upY = event.getY();
				// The highlight is cleared before the hit test, so it disappears even when the
				// finger lifts outside the word.
				pressed = false;
				invalidate();
				pressedIndex = findWordIndex(downX, downY, upX, upY);
				if (pressedIndex != -1)
				{
					if (listener != null)
					{
						listener.onHotWordClick(pressedIndex);
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			{
				pressed = false;
				invalidate();
				break;
			}
		}
		return true;
	}

	/**
	 * Returns the first word whose rectangle strictly contains both points, or -1; a point exactly
	 * on an edge matches no word.
	 */
	private int findWordIndex(float downX, float downY, float upX, float upY)
	{
		for (int i = 0; i < wordList.size(); i++)
		{
			HotWordsView.HotWords hotWords = (HotWordsView.HotWords) wordList.get(i);
			float left = hotWords.getLeft();
			float right = hotWords.getRight();
			float top = hotWords.getTop();
			float bottom = hotWords.getBottom();
			if (downX > left && downX < right && downY > top && downY < bottom)
			{
				if (upX > left && upX < right && upY > top && upY < bottom)
				{
					return i;
				}
			}
		}
		return -1;
	}

public abstract interface OnClickHotWordsListener
{
	/** 点击 */
	public abstract void onHotWordClick(int index);
}

/**
 * Per-word layout record: its text, its cell rectangle, text anchor, line index and which of the
 * four borders to draw.
 */
public static class HotWords
{
	private String text;

	private float left = 0;

	private float right = 0;

	private float top = 0;

	private float bottom = 0;

	private float centerX = 0;

	private float centerY = 0;

	private int line = 0;

	private boolean leftBorder;

	private boolean rightBorder;

	private boolean topBorder;

	private boolean bottomBorder;

	/**
	 * An empty word with all borders on; layoutWords overwrites both geometry and borders.
	 */
	public HotWords()
	{
		text = "";
		leftBorder = true;
		rightBorder = true;
		topBorder = true;
		bottomBorder = true;
	}

	public HotWords(String text)
	{
		this.text = text;
		leftBorder = true;
		rightBorder = true;
		topBorder = true;
		bottomBorder = true;
	}

	public float getLeft()
	{
		return left;
	}

	public void setLeft(float left)
	{
		this.left = left;
	}

	public void setLine(int line)
	{
		this.line = line;
	}

	public void setLeftBorder(boolean leftBorder)
	{
		this.leftBorder = leftBorder;
	}

	public float getRight()
	{
		return right;
	}

	public void setRight(float right)
	{
		this.right = right;
	}

	public void setRightBorder(boolean rightBorder)
	{
		this.rightBorder = rightBorder;
	}

	public float getTop()
	{
		return top;
	}

	public void setTop(float top)
	{
		this.top = top;
	}

	public void setTopBorder(boolean topBorder)
	{
		this.topBorder = topBorder;
	}

	public float getBottom()
	{
		return bottom;
	}

	public void setBottom(float bottom)
	{
		this.bottom = bottom;
	}

	public void setBottomBorder(boolean bottomBorder)
	{
		this.bottomBorder = bottomBorder;
	}

	public float getCenterX()
	{
		return centerX;
	}

	public void setCenterX(float centerX)
	{
		this.centerX = centerX;
	}

	public float getCenterY()
	{
		return centerY;
	}

	public void setCenterY(float centerY)
	{
		this.centerY = centerY;
	}

	public int getLine()
	{
		return line;
	}

	public String getText()
	{
		return text;
	}

	public boolean hasLeftBorder()
	{
		return leftBorder;
	}

	public boolean hasRightBorder()
	{
		return rightBorder;
	}

	public boolean hasTopBorder()
	{
		return topBorder;
	}

	public boolean hasBottomBorder()
	{
		return bottomBorder;
	}
}
}

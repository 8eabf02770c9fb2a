package com.tencent.showticket.view;

/**
 * One laid-out word: its text, cell rectangle, text anchor, row index and which edges to draw.
 * Coordinates stay 0 until HotWordsView lays it out.
 */
public class HotWordsView$HotWords
{
	private String text;

	private float left = 0;

	private float right = 0;

	private float top = 0;

	private float bottom = 0;

	private float centerX = 0;

	/**
	 * This is the drawText y, so it is a baseline rather than the cell's middle.
	 */
	private float centerY = 0;

	/**
	 * Row index counted from 0. Justification groups cells by it.
	 */
	private int line = 0;

	private boolean leftBorder;

	private boolean rightBorder;

	private boolean topBorder;

	private boolean bottomBorder;

	public HotWordsView$HotWords()
	{
		text = "";
		leftBorder = true;
		rightBorder = true;
		topBorder = true;
		bottomBorder = true;
	}

	/**
	 * Every edge starts on; layout turns off the ones a neighbour draws.
	 */
	public HotWordsView$HotWords(String text)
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

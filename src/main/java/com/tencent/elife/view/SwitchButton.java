/*
 * Row of equally weighted text items acting as a segmented selector, with one selected index or -1
 * for none. setItemCount builds the items and setItemText fills them. The color, size and
 * background setters store styling that setSel reapplies to every item after telling the listener.
 * A click on an unselected item routes through setSel. Because setSel redraws backgrounds from
 * mResIdArray, one of the setItemBackground overloads has to run before any selection is made.
 */
package com.tencent.elife.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchButton extends LinearLayout
		implements View.OnClickListener{
	private int[] mResIdArray;
	private int mCurIdx = -1;
	private Context mContext;
	private int mSelColor = Color.parseColor("#FFFFFF");
	private int mNormColor = Color.parseColor("#a3a3a3");
	private int mSelTextSize = -1;
	private int mNormTextSize = -1;
	private boolean isEachMode = false;
	private OnSwitchListener mOnSwitchListener;
	public static final int NONE = -1;
	
	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	/**
	 * Shared mode: resId is the whole row's background, and resIdArray holds one drawable per
	 * item, used only while that item is unselected; the selected item gets no background of its
	 * own.
	 */
	public void setItemBackground(int[] resIdArray, int resId) {
		mResIdArray = resIdArray;
		isEachMode = false;
		setBackgroundResource(resId);
		updateBackGround();
	}
	
	/**
	 * Per-item mode: resIdArray holds a pair per item, the normal drawable then the selected one.
	 */
	public void setItemBackground(int[] resIdArray) {
		mResIdArray = resIdArray;
		isEachMode = true;
		updateBackGround();
	}
	
	private int getResId(int idx, boolean isSel) {
		int resId = -1;
		if (isEachMode) {
			// Item idx uses slot idx*2, plus one when selected, so item 1 selected reads slot 3; a
			// slot outside the array yields -1.
			int resIdx = idx * 2;
			if (isSel) {
				resIdx += 1;
			}
			if (resIdx >= 0 && resIdx < mResIdArray.length) {
				resId = mResIdArray[resIdx];
			}
		} else {
			if (!isSel && idx >= 0 && idx < mResIdArray.length) {
				resId = mResIdArray[idx];
			}
		}
		return resId;
	}
	
	public void setItemCount(int count) {
		// A count of zero or less keeps the existing items. Otherwise all children are replaced by
		// new TextViews of equal weight, each tagged with its index for onClick.
		if (count > 0) {
			removeAllViews();
			for (int i = 0; i < count; i++) {
				TextView itemView = new TextView(mContext);
				LayoutParams leftLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				leftLp.weight = 1;
				itemView.setLayoutParams(leftLp);
				itemView.setTag(i);
				itemView.setTextColor(mNormColor);
				itemView.setGravity(Gravity.CENTER);
				itemView.setOnClickListener(this);
				addView(itemView);
			}
		}
	}
	
	public void setTextColor(int normTextColor, int selTextColor) {
		mNormColor = normTextColor;
		mSelColor = selTextColor;
		updateTextColor();
	}
	
	public void setTextSize(int normTextSpSize, int selTextSpSize) {
		mNormTextSize = normTextSpSize;
		mSelTextSize = selTextSpSize;
		updateTextSize();
	}
	
	public void setItemText(String[] textArray) {
		if (textArray != null && textArray.length > 0) {
			int count = getChildCount();
			// Strings beyond the item count, and items beyond the strings, are left alone.
			for (int i = 0; i < textArray.length && i < count; i++) {
				TextView tv = (TextView)getChildAt(i);
				tv.setText(textArray[i]);
			}
		}
	}
	
	public void setItemText(int[] textIdArray) {
		if (textIdArray != null && textIdArray.length > 0) {
			String[] textArray = new String[textIdArray.length];
			for (int i = 0; i < textIdArray.length; i++) {
				textArray[i] = mContext.getString(textIdArray[i]);
			}
			setItemText(textArray);
		}
	}
	
	private void updateTextSize() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			TextView tv = (TextView)getChildAt(i);
			if (mCurIdx == i) {
				// A size of zero or less, including the initial -1, leaves the item's current
				// size.
				if (mSelTextSize > 0) {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelTextSize);
				}
			} else {
				if (mNormTextSize > 0) {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormTextSize);
				}
			}
		}
	}
	
	private void updateTextColor() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			TextView tv = (TextView)getChildAt(i);
			if (mCurIdx == i) {
				tv.setTextColor(mSelColor);
			} else {
				tv.setTextColor(mNormColor);
			}
		}
	}
	
	private void updateBackGround() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			TextView tv = (TextView)getChildAt(i);
			int resId = getResId(i, mCurIdx == i);
			// Only positive ids are applied; anything else clears the item's background.
			if (resId > 0) {
				tv.setBackgroundResource(resId);
			} else {
				tv.setBackgroundDrawable(null);
			}
		}
	}
	
	/**
	 * 获取选中的图标下表,-1为未选中
	 */
	public int getSel() {
		return mCurIdx;
	}
	
	/**
	 * 设置选中的位置
	 */
	public void setSel(int idx) {
		// No equality check is made here, so the listener is notified even when idx is already
		// selected; an idx matching no item styles every item as unselected.
		mCurIdx = idx;
		notifySel();
		updateTextColor();
		updateBackGround();
		updateTextSize();
	}

	@Override
	public void onClick(View v) {
		int id = (Integer)v.getTag();
		if (mCurIdx != id) {
			setSel(id);
		}
	}
	
	private void notifySel() {
		if (mOnSwitchListener != null) {
			mOnSwitchListener.onSwitch(mCurIdx);
		}
	}
	
	public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
		mOnSwitchListener = onSwitchListener;
	}
	
	
	/**
	 * tab的切换
	 *
	 */
	public interface OnSwitchListener {
		void onSwitch(int index);
	}
}

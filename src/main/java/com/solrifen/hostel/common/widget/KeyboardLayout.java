/*
 * Reports soft-keyboard changes from size changes of this frame: a smaller height reports -3, a
 * larger height reports -2.
 */
package com.solrifen.hostel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 监听软键盘弹出与收起的布局：高度变小为弹出(-3)，变大为收起(-2)
 */
public class KeyboardLayout extends FrameLayout {

	private onKybdsChangeListener mListener;

	public interface onKybdsChangeListener {
		void onKeyBoardStateChange(int state);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(onKybdsChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout has oldh 0 and is skipped so it is not taken for a keyboard change; a
		// width-only change has h equal to oldh and is also skipped.
		if (mListener == null || oldh == 0 || h == oldh) {
			return;
		}
		// For example, a height going from 1800 to 1100 reports -3, and a height going back to
		// 1800 reports -2.
		mListener.onKeyBoardStateChange(h < oldh ? -3 : -2);
	}
}

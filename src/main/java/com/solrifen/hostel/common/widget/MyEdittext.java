/*
 * EditText with two helpers: one caps input length and the other switches between plain and masked
 * text.
 */
package com.solrifen.hostel.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEdittext extends EditText {

	public MyEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 最大输入长度
	 */
	public void setLength(int length) {
		// Replaces all existing filters with this single length filter, so any filters set earlier
		// are dropped.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}

	public void setIsPassword(boolean isPassword) {
		// Both branches set TYPE_CLASS_TEXT; the password variation only adds masking.
		setInputType(isPassword ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: InputType.TYPE_CLASS_TEXT);
	}
}

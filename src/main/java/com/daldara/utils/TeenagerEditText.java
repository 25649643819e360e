/*
 * Numeric password field whose masking can be switched on and off.
 */
package com.daldara.utils;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Password field of the teenager screens: hides or shows what was typed.
 */
public class TeenagerEditText extends EditText {

	public TeenagerEditText(Context context) {
		super(context);
	}

	public TeenagerEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPwdVisiable(boolean visible) {
		// Only the number variation changes and the class stays numeric, so the keyboard is
		// digits-only either way.
		setInputType(InputType.TYPE_CLASS_NUMBER
				| (visible ? InputType.TYPE_NUMBER_VARIATION_NORMAL : InputType.TYPE_NUMBER_VARIATION_PASSWORD));
		// Puts the cursor after the existing text so typing continues at the end.
		setSelection(getText().length());
	}
}

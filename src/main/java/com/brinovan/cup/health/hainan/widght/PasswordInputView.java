package com.brinovan.cup.health.hainan.widght;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 4 位验证码输入框
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int MAX_LENGTH = 4;
    private InputListener inputListener;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (inputListener != null && text.length() == MAX_LENGTH) {
            inputListener.onInputCompleted(text.toString());
        }
    }

    public interface InputListener {
        void onInputCompleted(String text);
    }
}

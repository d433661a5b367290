package com.brinovan.cup.health.hainan.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框：输入内容可带空格（如 138 0013 8000）
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The number as typed, without spaces.
     */
    public String getPhoneText() {
        return getText().toString().replace(" ", "");
    }
}

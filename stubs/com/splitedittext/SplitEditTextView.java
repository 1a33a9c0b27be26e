// Stand-in for the split-box verification-code EditText the app uses (see OnInputListener): an EditText
// that reports each change and the filled-in code, and shows the code as text (mode 1) or hidden (mode 2).
package com.splitedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class SplitEditTextView extends AppCompatEditText {
    public static final int CONTENT_SHOW_MODE_PASSWORD = 1;
    public static final int CONTENT_SHOW_MODE_TEXT = 2;
    private int inputCount = 6;
    private OnInputListener listener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                String text = s.toString();
                listener.onInputChanged(text);
                if (text.length() == inputCount) listener.onInputFinished(text);
            }
        });
    }

    public void setInputCount(int count) {
        inputCount = count;
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public void setContentShowMode(int mode) {
        setInputType(mode == CONTENT_SHOW_MODE_TEXT ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}

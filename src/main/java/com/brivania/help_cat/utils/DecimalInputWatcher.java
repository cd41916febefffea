/*
 * Limits an EditText to a decimal with at most three digits before the dot and, by default, two
 * after it, by rewriting the field from onTextChanged. Each setText call fires onTextChanged again
 * on this watcher, so the rules rerun on the shortened text.
 */
package com.brivania.help_cat.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {
    private EditText editText;
    /**
     * Maximum number of digits allowed after the dot; setDigits returns this so it can be chained.
     */
    private int digits = 2;

    public DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    public DecimalInputWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A lone dot, ignoring surrounding spaces, clears the field; the next branch also clears
        // any text that starts with a dot.
        if (s.toString().trim().substring(0).equals(".")) {
            this.editText.setText("");
        } else if (s.toString().startsWith(".")) {
            this.editText.setText("");
        } else {
            // Without a dot, e.g. "1234" is cut to "123" and the cursor moves to the end.
            if (!s.toString().contains(".") && s.toString().length() > 3) {
                this.editText.setText(s.subSequence(0, 3));
                this.editText.setSelection(3);
                return;
            }
            if (s.toString().contains(".")) {
                // A dot with more than three characters before it drops everything from the fourth on,
                // e.g. "1234.5" becomes "123".
                if (s.toString().indexOf(".") > 3) {
                    String end = s.toString().substring(0, 3);
                    boolean isHasDot = end.contains(".");
                    if(!isHasDot){
                        this.editText.setText(end);
                        this.editText.setSelection(end.length());
                        return;
                    }
                }

                int maxLength = s.toString().indexOf(".") + this.digits + 1;
                // Example with digits = 2: in "12.345" the dot is at index 2 and 3 digits follow,
                // so the text is cut to maxLength 5, giving "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > this.digits) {
                    s = s.toString().subSequence(0, maxLength);
                    this.editText.setText(s);
                    this.editText.setSelection(s.length());
                }
                return;
            }
            // Only text without a dot reaches this point, so a leading zero followed by another
            // digit is cut back to "0", e.g. "05" becomes "0".
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    this.editText.setText(s.subSequence(0, 1));
                    this.editText.setSelection(1);
                    return;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}

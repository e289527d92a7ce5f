/*
 * Reformats an amount field as Chinese-locale currency each time its text changes. The typed
 * digits are read as hundredths and shown divided by 100, so typing 1234 shows 12.34 with the
 * currency symbol. currentAmount on the activity holds the last formatted text, so the watcher's
 * own setText is recognized and skipped.
 */
package com.jaldalia.leplus.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

class CurrencyTextWatcher implements TextWatcher {
    final ClientSDKActivity activity;

    CurrencyTextWatcher(ClientSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!editable.toString().equals(activity.currentAmount)) {
            // The watcher is removed while the text is rewritten and added back at the end;
            // without this, setText would call afterTextChanged again from inside itself.
            activity.amountEditText.removeTextChangedListener(this);
            String pattern = String.format("", NumberFormat.getCurrencyInstance(Locale.CHINA)
                    .getCurrency().getSymbol(Locale.CHINA));
            String digits = editable.toString().replaceAll(pattern, "");
            // Empty input, or digits whose value is zero such as 0 or 00, clears the field instead
            // of showing a zero amount.
            if (digits.equals("") || new BigDecimal(digits).toString().equals("0")) {
                activity.amountEditText.setText(null);
            } else {
                double value = Double.parseDouble(digits);
                String formatted = NumberFormat.getCurrencyInstance(Locale.CHINA).format(value / 100);
                activity.currentAmount = formatted;
                activity.amountEditText.setText(formatted);
                // The cursor is moved to the end so that further typing appends digits to the
                // amount.
                activity.amountEditText.setSelection(formatted.length());
            }

            activity.amountEditText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}

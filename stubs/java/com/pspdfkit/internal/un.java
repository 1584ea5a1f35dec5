package com.pspdfkit.internal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stand-in for the PDF renderer's (PSPDFKit, not served) text watcher base under the name o/ErrorTextWatcher and
 * o/LabelTextWatcher extend: each change passes unseen, a subclass overrides the one it reads.
 */
public abstract class un implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

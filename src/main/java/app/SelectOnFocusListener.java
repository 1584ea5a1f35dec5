package app;

import android.view.View;

public final class SelectOnFocusListener implements View.OnFocusChangeListener {

private InputField field;

// On focus, selects the text up to the last occurrence of the field's query.
@Override
public final void onFocusChange(View view, boolean hasFocus) {
    InputField inputField = this.field;
    if (hasFocus) {
        String text = inputField.getText().toString();
        int end = text.lastIndexOf(inputField.query);
        if (end >= 0) {
            inputField.setSelection(0, end);
        }
    }
}

public SelectOnFocusListener(InputField inputField) {
    this.field = inputField;
}
}

/*
 * Turns a TextInputLayout's end icon into a show or hide password toggle. initialize installs the
 * icon, the click handler and two layout listeners. The attach callback makes the icon checkable
 * and hooks a text watcher, and onClick swaps the edit text between masked and plain display. A
 * checked icon means the text is unmasked, and this is resynced from the current transformation
 * method.
 */
package o;

import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleDelegate extends EndIconController implements TextInputLayout.write, TextInputLayout.read, View.OnClickListener {
    final TextWatcher textWatcher = new SimpleTextWatcher() {
        // Runs before each edit, so the checked state follows any transformation change made
        // elsewhere.
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            TextView textView = PasswordToggleDelegate.this.textInputLayout.AudioAttributesImplApi26Parcelizer;
            boolean z = false;
            if (textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                z = true;
            }
            PasswordToggleDelegate.this.endIconView.setChecked(!z);
        }
    };
    /**
     * Stores this same object under both listener types, so initialize registers it in both of the
     * layout's listener lists.
     */
    private final TextInputLayout.write endIconChangeListener = this;
    private final TextInputLayout.read editTextAttachListener = this;

    public PasswordToggleDelegate(TextInputLayout textInputLayout, int i) {
        super(textInputLayout, i);
    }

    @Override
    public final void initialize() {
        // An endIconRes of 0 falls back to the built-in eye drawable.
        this.textInputLayout.setEndIconDrawable(this.endIconRes == 0 ? com.reckitt.eventapp.R.drawable.design_password_eye : this.endIconRes);
        this.textInputLayout.setEndIconContentDescription(this.textInputLayout.getResources().getText(2132017415));
        this.textInputLayout.setEndIconOnClickListener(this);
        TextInputLayout textInputLayout = this.textInputLayout;
        TextInputLayout.write writeVar = this.endIconChangeListener;
        textInputLayout.MediaBrowserCompat$CustomActionResultReceiver.add(writeVar);
        // If an edit text is already attached, the callback is invoked now rather than only on a
        // later attach.
        if (textInputLayout.AudioAttributesImplApi26Parcelizer != null) {
            writeVar.IconCompatParcelizer(textInputLayout);
        }
        TextInputLayout textInputLayout2 = this.textInputLayout;
        TextInputLayout.read readVar = this.editTextAttachListener;
        textInputLayout2.RatingCompat.add(readVar);
        TextView textView = this.textInputLayout.AudioAttributesImplApi26Parcelizer;
        // Masking is forced only when the input type equals exactly one of these four values; an
        // input type with any further bits set is left unmasked.
        boolean z = textView != null && (textView.getInputType() == 16 || textView.getInputType() == 128 || textView.getInputType() == 144 || textView.getInputType() == 224);
        if (z) {
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void IconCompatParcelizer(TextInputLayout textInputLayout) {
        TextView textView = textInputLayout.AudioAttributesImplApi26Parcelizer;
        textInputLayout.setEndIconVisible(true);
        textInputLayout.setEndIconCheckable(true);
        CheckableImageButton checkableImageButton = this.endIconView;
        TextView textView2 = this.textInputLayout.AudioAttributesImplApi26Parcelizer;
        boolean z = false;
        if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            z = true;
        }
        checkableImageButton.setChecked(!z);
        // Removing before adding keeps at most one registration of the watcher however often this
        // runs; textView must not be null here.
        textView.removeTextChangedListener(this.textWatcher);
        textView.addTextChangedListener(this.textWatcher);
    }

    /**
     * Only an event value of 1 reapplies masking and posts a PasswordToggleTask on the edit text;
     * other values, or a missing edit text, do nothing.
     */
    @Override
    public final void read(TextInputLayout textInputLayout, int i) {
        EditText editText = textInputLayout.AudioAttributesImplApi26Parcelizer;
        if (editText != null && i == 1) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.post(new PasswordToggleTask(this, editText));
        }
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        EditText editText = this.textInputLayout.AudioAttributesImplApi26Parcelizer;
        if (editText == null) {
            return;
        }
        // The cursor position is saved before the swap and restored after it; selectionEnd is -1
        // when there is no selection, and then nothing is restored.
        int selectionEnd = editText.getSelectionEnd();
        TextView textView = this.textInputLayout.AudioAttributesImplApi26Parcelizer;
        if (textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            editText.setTransformationMethod(null);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (selectionEnd >= 0) {
            editText.setSelection(selectionEnd);
        }
        // Finally passes the end icon button and another layout field to the layout's
        // IconCompatParcelizer.
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.IconCompatParcelizer(textInputLayout.MediaMetadataCompat_2, textInputLayout.MediaBrowserCompat$MediaItem);
    }
}

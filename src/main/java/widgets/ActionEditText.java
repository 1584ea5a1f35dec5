package widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;

/**
 * A message field: a text field with a send button beside it (the reply field of a conversation,
 * the message field of a new message). The send button tells the listener; the text is read and
 * cleared by the screen.
 */
public class ActionEditText extends LinearLayout {

    /** Told when the send button is pressed. */
    public interface Listener {
        void onSend();
    }

    private final EditText editText;
    private final ImageButton sendButton;
    @Nullable private Listener listener;

    public ActionEditText(Context context) {
        this(context, null);
    }

    public ActionEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        sendButton = new ImageButton(context);
        sendButton.setImageResource(android.R.drawable.ic_menu_send);
        sendButton.setBackgroundColor(Color.TRANSPARENT);
        sendButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSend();
            }
        });
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setEditTextContentDescription(String description) {
        editText.setContentDescription(description);
    }

    public void setButtonContentDescription(String description) {
        sendButton.setContentDescription(description);
    }

    /** The field follows the send button: sending is possible only while the field is enabled. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        sendButton.setEnabled(enabled);
    }

    /** Colours the field with the contrast mode's palette (text, hint, background, send button). */
    public void applyContrastMode(ContrastModeHelper contrastModeHelper) {
        editText.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.BLACK));
        editText.setHintTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground2, Color.GRAY));
        setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.WHITE));
        sendButton.setImageTintList(ColorStateList.valueOf(
                contrastModeHelper.resolveColor(ContrastModeColor.Primary, Color.BLACK)));
    }
}

/*
 * Thin stand-in for o.UserInteractionsView, the obfuscated name of ConstraintLayout's Group (the
 * scanner overlay shows and hides its loading views together through it): hands on to the served
 * androidx.constraintlayout.widget.Group.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Group;

public class UserInteractionsView extends Group {
    public UserInteractionsView(Context context) {
        super(context);
    }

    public UserInteractionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

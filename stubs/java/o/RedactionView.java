/*
 * Stand-in: PSPDFKit's redaction panel (the PDF renderer, not served) under the name
 * o/RedactionClickListener gives it (o/ExpandClickListener calls it ExpandablePanel and its listener
 * `listener`; pointed here): its listener, whether it is expanded, the content that slides in, and
 * collapse, which slides the content out again. It applies no redaction itself.
 */
package o;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class RedactionView extends FrameLayout {
    public interface RedactionListener {
        void onRedactionsApplied();

        void onRedactionButtonExpanding();

        void onRedactionButtonCollapsing();
    }

    public RedactionListener redactionListener;
    public boolean expanded;
    public final View contentView;

    public RedactionView(Context context) {
        super(context);
        contentView = new FrameLayout(context);
        addView(contentView);
    }

    public void collapse(boolean animate) {
        expanded = false;
        float out = getWidth();
        if (animate) {
            contentView.animate().setDuration(250).translationX(out);
        } else {
            contentView.setTranslationX(out);
        }
    }
}

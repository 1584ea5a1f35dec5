package app;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Declared nowhere in the first commit: a view that shows the title app/ResourceTitledView hands it. */
public class TitledView extends AppCompatTextView {
    public TitledView(Context context, String title) {
        super(context);
        setText(title);
    }

    public TitledView(Context context, AttributeSet attrs, String title) {
        super(context, attrs);
        setText(title);
    }

    public TitledView(Context context, AttributeSet attrs, int defStyle, String title) {
        super(context, attrs, defStyle);
        setText(title);
    }
}

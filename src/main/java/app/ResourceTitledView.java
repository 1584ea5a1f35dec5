/*
 * Passes one fixed string resource as the last argument to TitledView from each of the three
 * standard view constructors, so code and XML inflation get the same text.
 */
package app;

import android.content.Context;
import android.util.AttributeSet;

public class ResourceTitledView extends TitledView {

    public ResourceTitledView(Context context) {
        // The same resource id appears in all three constructors; change every copy together.
        super(context, context.getResources().getString(2132017685));
    }

    public ResourceTitledView(Context context, AttributeSet attrs) {
        super(context, attrs, context.getResources().getString(2132017685));
    }

    public ResourceTitledView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, context.getResources().getString(2132017685));
    }
}

package o;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The raised root of a list row block's elevated layout (block_list_row_elevated): an {@link ElevatedLayout}.
 */
public class ElevatedRowView extends ElevatedLayout {
    public ElevatedRowView(Context context) {
        super(context);
    }

    public ElevatedRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Contract for exposing a View, binding text and a flag, and writing to a DataWriter.
 */
package o;

import android.view.View;

public interface DataBinding {
    View getView();

    void bind(View view, String text, boolean flag);

    void write(DataWriter dataWriter);
}

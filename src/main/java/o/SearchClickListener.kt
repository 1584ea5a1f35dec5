/*
 * Forwards every click to the toolbar listener's onSearchClicked, whichever view was clicked.
 */
package o

import android.view.View

public class SearchClickListener(private val toolbar: DocumentToolbar) : View.OnClickListener {
    public override fun onClick(view: View) {
        this.toolbar.listener.onSearchClicked()
    }
}

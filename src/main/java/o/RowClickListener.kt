/*
 * Forwards any click to RowInflater.onRowClick with the binder, render values and context given at
 * construction; the clicked view itself is not used.
 */
package o

import android.content.Context
import android.view.View
import com.prirero.android.utils.RenderValues

class RowClickListener(
    private val binder: RowInflater<*, *>,
    private val renderValues: RenderValues,
    private val context: Context
) : View.OnClickListener {

    override fun onClick(view: View) {
        RowInflater.onRowClick(binder, renderValues, context)
    }
}

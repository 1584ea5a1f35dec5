/*
 * Extends AppCompat's AlertDialog.Builder so that each overridden setter calls the superclass
 * setter and then returns this instance typed as DialogBuilder, keeping the subtype through a
 * chain. Setters not overridden here still return AlertDialog.Builder, so a chain passing through
 * one loses the DialogBuilder type.
 */
package common

import android.content.Context
import android.content.DialogInterface
import android.widget.ListAdapter
import androidx.appcompat.app.AlertDialog

/** The app's alert dialog builder: AppCompat's, whose setters return this builder so that Java callers chain them too. */
open class DialogBuilder(context: Context) : AlertDialog.Builder(context) {

    /**
     * apply runs the super call only for its effect and yields this, so the value returned is
     * always this same builder.
     */
    override fun setTitle(title: CharSequence?): DialogBuilder = apply { super.setTitle(title) }

    override fun setMessage(message: CharSequence?): DialogBuilder = apply { super.setMessage(message) }

    override fun setIcon(iconId: Int): DialogBuilder = apply { super.setIcon(iconId) }

    override fun setCancelable(cancelable: Boolean): DialogBuilder = apply { super.setCancelable(cancelable) }

    /**
     * A null listener is passed on as is; the dialog then only closes when the button is tapped.
     */
    override fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder =
        apply { super.setPositiveButton(text, listener) }

    override fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder =
        apply { super.setNegativeButton(text, listener) }

    override fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder =
        apply { super.setNeutralButton(text, listener) }

    override fun setView(view: android.view.View?): DialogBuilder = apply { super.setView(view) }

    /**
     * The listener is told which adapter row was tapped.
     */
    override fun setAdapter(adapter: ListAdapter?, listener: DialogInterface.OnClickListener?): DialogBuilder =
        apply { super.setAdapter(adapter, listener) }
}

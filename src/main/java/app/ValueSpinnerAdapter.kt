/*
 * Backs a spinner with a list of ActivationInfo.Value, using each position as both the item index
 * and the id. Both the closed row and the dropdown row show the value's text translated through
 * the ServiceLocator helper.
 */
package app

import android.app.Activity as ActivityHost
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.prirero.android.models.ActivationInfo
import internal.ServiceLocator

class ValueSpinnerAdapter(private val activity: ActivityHost, @JvmField val items: List<ActivationInfo.Value>) : BaseAdapter() {

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = items.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Inflates a fresh platform row on every call without reusing convertView; the dropdown
        // and closed views differ only in layout.
        val view = activity.layoutInflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (view.findViewById<View>(android.R.id.text1) as TextView).text = ServiceLocator.getTrHelper().translate(items[position].text)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = activity.layoutInflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        (view.findViewById<View>(android.R.id.text1) as TextView).text = ServiceLocator.getTrHelper().translate(items[position].text)
        return view
    }
}

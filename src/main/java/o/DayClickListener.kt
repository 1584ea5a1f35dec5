/*
 * Forwards a tap on a day in the picker to its listener as a position, skipping the current day
 * and disabled days.
 */
package o

import android.view.View
import com.prirero.android.models.agenda.DayInfo

class DayClickListener(private val dayPicker: DayPickerView, private val days: List<DayInfo>) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = dayPicker.getChildLayoutPosition(view)
        if (position != dayPicker.currentPosition && days[position].isEnabled) {
            dayPicker.listener?.onDayPicked(position)
        }
    }
}

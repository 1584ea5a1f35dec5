package com.prirero.android.fragments.agenda

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.AgendaNavDoc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

suspend fun CoroutineScope.loadCalendarFromDs(doc: AgendaNavDoc, fragment: AgendaNavFragment, isHome: Boolean) {
    val loader = SourceLoader.forDataSource(doc.calendarDs, doc.id)
    // The calendar is loaded as every data source is (SourceLoader.load: the enum data, a local
    // script, or the cached request), postponed for loads started from the home screen.
    val flow: Flow<CalendarInfo?> = loader.load<CalendarInfo>(isHome)

    // A failed load leaves the current calendar in place
    val data = flow.catch { }.asLiveData()

    // Observation is bound to the fragment's view lifecycle, so updates stop once the view is
    // destroyed.
    data.observe(
            fragment.viewLifecycleOwner, Observer<CalendarInfo?> { info ->
        if (info?.days != null) {
            val days = info.days
            // A null or empty day list leaves the calendar and the loaded callback untouched.
            if (days.isNotEmpty()) {
                // Only allow calendarInfo to be set if we got back some data to display
                fragment.calendarInfo = info
                fragment.onCalendarInfoLoaded(true)
            }
        }
    })
}

package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** SessionViewModel's names for lifecycle's classes: its base is the ViewModel ... */
typealias `FontListFontFamilyTypefaceAdapter$resolve$1` = ViewModel

/** ... its one-time event holder is common.SingleLiveEvent ... */
typealias Signal<T> = common.SingleLiveEvent<T>

/** ... and its factory is a ViewModelProvider.Factory. */
object `FontFamilyResolverImpl$createDefaultTypeface$1` {
    interface RemoteActionCompatParcelizer : ViewModelProvider.Factory
}

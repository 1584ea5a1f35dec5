package o

import androidx.lifecycle.LifecycleOwner

/** androidx's LifecycleOwner under the name its callers give it. */
typealias FragmentLifecycleOwner = LifecycleOwner

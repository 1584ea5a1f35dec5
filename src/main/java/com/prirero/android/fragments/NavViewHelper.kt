package com.prirero.android.fragments

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the nav views that show loaded data that a screen's data changed, so they update. */
object NavViewHelper {

    private val listeners = CopyOnWriteArrayList<Runnable>()

    fun notifyDataChanged() {
        for (listener in listeners) listener.run()
    }
}

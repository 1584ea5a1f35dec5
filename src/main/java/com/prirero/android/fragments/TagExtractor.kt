/*
 * A function object that returns whatever tag a view holds.
 */
package com.prirero.android.fragments

import android.view.View

internal object TagExtractor : (View) -> Any? {
    override fun invoke(view: View): Any? = view.tag
}

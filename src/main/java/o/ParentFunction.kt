/*
 * A one-argument function reference to ViewParent.getParent; invoking it returns the argument's
 * own parent.
 */
package o

import android.view.ViewParent

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

public object ParentFunction: FunctionReferenceImpl(
    1,
    ViewParent::class.java,
    "getParent",
    "getParent()Landroid/view/ViewParent;",
    0),
    Function1<Any?, Any?> {
        override fun invoke(p1: Any?): Any? {
            // A null or non-ViewParent argument makes this cast throw.
            val parent = p1 as ViewParent
            return parent.parent
        }
    }

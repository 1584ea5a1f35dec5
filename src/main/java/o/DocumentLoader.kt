/*
 * Loads a document when call() runs. It passes the context and the source, each with a label, to
 * ik.a, then returns ob.a applied to m7.a(context, mapper). IOException may propagate.
 */
package o

import android.content.Context
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.m7
import com.pspdfkit.internal.ob
import java.io.IOException
import java.util.concurrent.Callable

class DocumentLoader(private val context: Context, private val mapper: PdfSource) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        ik.a(context, "context")
        ik.a(mapper, "documentSource")
        return ob.a(m7.a(context, mapper))
    }
}

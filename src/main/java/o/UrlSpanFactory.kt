/*
 * Function that wraps each given URL string in a new URLSpan.
 */
package o

import android.text.style.URLSpan
import java.util.function.Function

internal class UrlSpanFactory : Function<String, URLSpan> {

    override fun apply(url: String) = URLSpan(url)

}

/*
 * Holds a SQL string and an optional argument array, and implements the query interface by binding
 * each argument to a program by type. The public constructor always leaves the arguments null, so
 * queries built through it report zero arguments and bind nothing. The companion composable shows
 * a full-size web view. It adds a navigation plugin when the params carry a nav doc. It opens the
 * page URL only on the composition where the state's loadStarted flag is still false.
 */
package shared

import android.net.Uri
import androidx.compose.ui.Modifier
import com.prirero.android.models.navdoc.WebViewNavDoc

class SimpleQuery private constructor(private val query: String, private val bindArgs: Array<Any?>?) : SqlQuery {
    public constructor(query: String) : this(query, null)

    override fun bindTo(statement: SqlProgram) {
        // A null array binds nothing; element i goes to position i + 1.
        bindArgs?.forEachIndexed { index, arg ->
            val position = index + 1
            when {
                arg == null -> statement.bindNull(position)
                arg is ByteArray -> statement.bindBlob(position, arg)
                // Float widens to double; Int, Short and Byte widen to long.
                arg is Float -> statement.bindDouble(position, arg.toDouble())
                arg is Double -> statement.bindDouble(position, arg)
                arg is Long -> statement.bindLong(position, arg)
                arg is Int -> statement.bindLong(position, arg.toLong())
                arg is Short -> statement.bindLong(position, arg.toLong())
                arg is Byte -> statement.bindLong(position, arg.toLong())
                arg is String -> statement.bindString(position, arg)
                // Booleans are stored as integers: true binds 1 and false binds 0.
                arg is Boolean -> statement.bindLong(position, if (arg) 1L else 0L)
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $position " +
                        "Supported types: null, byte[], float, double, long, int, short, byte, string"
                )
            }
        }
    }

    /**
     * Reports the array length, or 0 when there are no arguments.
     */
    override fun getArgCount(): Int = bindArgs?.size ?: 0

    override fun getSql(): String = query

    companion object {
        /**
         * Full-size web view for [params]; the page's URL is opened once, the first time
         * [state] reports that loading has not started yet.
         */
        @JvmStatic
        fun webViewScreen(
            params: WebPage.Params,
            state: WebViewState,
            onOpenUri: (Uri) -> Unit,
            onPageStarted: (String) -> Unit,
            onPageFinished: (String) -> Unit,
            onFirstLoad: () -> Unit,
            composer: UiComposer,
            changed: Int
        ) {
            val group = composer.startRestartGroup(461432054)
            // The plugin list stays empty unless the params carry a nav doc.
            val plugins = mutableListOf<WebViewPlugin>()
            val navDoc: WebViewNavDoc? = params.navDoc
            if (navDoc != null) {
                plugins.add(WebViewPlugin.NavDoc(navDoc))
            }
            val modifier = SizeModifiers.fillMaxSize(Modifier)
            // Forwards the caller's change flags for the shared parameters to the web view.
            val shifted = changed shl 6
            WebViewContent.render(
                modifier, state, null, plugins, onOpenUri, onPageStarted, onPageFinished, group,
                (changed and 0x70) or 0x1006 or (0xe000 and shifted) or (0x70000 and shifted) or (shifted and 0x380000),
                4
            )
            // The flag is set before the callbacks run, so only the first composition that sees
            // false calls onFirstLoad and then opens params.url. Later compositions find true and
            // skip this block.
            if (!(state.loadStarted.getValue() as Boolean)) {
                state.loadStarted.setValue(true)
                onFirstLoad()
                val uri = Uri.parse(params.url)
                onOpenUri(uri)
            }
            group.endRestartGroup()?.updateScope { nextComposer, _ ->
                webViewScreen(
                    params, state, onOpenUri, onPageStarted, onPageFinished, onFirstLoad,
                    nextComposer, changed or 1
                )
            }
        }
    }
}

/*
 * Reads fields of a FlatBuffers-style table held in a ByteBuffer, and its companion hosts a web
 * view inside a composition. init records where the table starts and finds the offset table before
 * it, and the protected helpers resolve offsets relative to that start. bindWebView builds and
 * configures the view in its factory lambda and runs the router's first queued command in its
 * update lambda. It also ties pausing, resuming and teardown of the view to the lifecycle owner
 * found in the composition.
 */
package app

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.flatbuffers.Utf8
import com.google.flatbuffers.Utf8Safe
import java.nio.ByteBuffer

open class BufferTable {
    @JvmField
    var buffer: ByteBuffer? = null

    private var fieldLength: Int = 0
    private var fieldOffset: Int = 0
    @JvmField
    var position: Int = 0

    /**
     * The codec is process-wide, and the check keeps any codec that was already set.
     */
    init {
        if (Utf8.getDefault() == null) {
            Utf8.setDefault(Utf8Safe())
        }
    }

    /** Turns the relative offset stored at [i] into an absolute one. */
    protected fun indirect(i: Int): Int {
        // Example: if i is 40 and the int there is 16, the result is 56, because the stored value
        // is relative to where it was read.
        return i + buffer!!.getInt(i)
    }

    /** Reads entry [i] of the offset table, or 0 when it lies past the table's end. */
    protected fun shortAt(i: Int): Int {
        // Example: with fieldLength 12, shortAt(4) reads the short at fieldOffset + 4, while
        // shortAt(12) returns 0 without reading the buffer.
        return if (i < fieldLength) buffer!!.getShort(fieldOffset + i).toInt() else 0
    }

    /**
     * Example: init(100, bb) where the int at 100 is 20 gives position 100 and fieldOffset 80, and
     * fieldLength is the short at 80. A null buffer resets all three to 0.
     */
    fun init(i: Int, byteBuffer: ByteBuffer?) {
        buffer = byteBuffer
        if (byteBuffer != null) {
            position = i
            fieldOffset = i - byteBuffer.getInt(i)
            fieldLength = byteBuffer.getShort(fieldOffset).toInt()
            return
        }
        position = 0
        fieldOffset = 0
        fieldLength = 0
    }

    /** Start of the data that follows the length prefix referenced at [i]. */
    protected fun indirectEnd(i: Int): Int {
        val i2 = position + i
        // Example: position 100 and i 8 read the int at 108; if it is 40, the result is 152, just
        // past the 4-byte length at 148.
        return i2 + buffer!!.getInt(i2) + 4
    }

    /** Int value at the location referenced at [i]. */
    protected fun indirectValue(i: Int): Int {
        val i2 = i + position
        // The int at position + i is an offset from its own location, and the value is read where
        // that offset points.
        return buffer!!.getInt(i2 + buffer!!.getInt(i2))
    }

    companion object {

        /**
         * Hosts [webView] in the composition: loads the page of [navInfo] when the view has no url yet,
         * runs the commands queued on [urlRouter] and follows the lifecycle of the current owner.
         */
        @JvmStatic
        fun bindWebView(
                webView: ScopedWebView,
                modifier: Modifier?,
                urlRouter: UrlRouter,
                navInfo: EventType.NavInfo,
                onUri: (Uri) -> Unit,
                onMessage: (String) -> Unit,
                composer: Composer,
                changed: Int,
                defaults: Int
        ) {
            // This group must be closed by endRestartGroup below, or the restart scope is never
            // registered.
            val restartComposer = composer.startRestartGroup(-747690813)
            // Bit 2 of defaults marks the modifier as not supplied, so the view fills its parent;
            // otherwise the given modifier, which may be null, is used.
            val resolvedModifier = if ((defaults and 2) != 0) {
                Modifier.fillMaxSize()
            } else {
                modifier
            }
            ViewInterop.embed(
                    { _ ->
                        if (webView.url.isNullOrEmpty()) {
                            // A view that already has a url keeps its page instead of loading it
                            // again.
                            webView.loadPage(navInfo.url, navInfo.headers)
                        }
                        webView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT)
                        webView.setActive(true)
                        webView.onResume()
                        val doc = navInfo.doc
                        val js = doc.onLoadJs
                        val willAppear = doc.willAppearJs
                        val didAppear = doc.didAppearJs
                        // The load and appear scripts are stored on the view, while the disappear
                        // scripts are read from navInfo at ON_DESTROY.
                        webView.onLoadJs = js
                        webView.willAppearJs = willAppear
                        webView.didAppearJs = didAppear
                        webView.settings.javaScriptEnabled = true
                        if (webView.hasPendingLoad()) {
                            webView.resumePendingLoad()
                        }
                        // Messages from the page go to onMessage, and urlRouter decides, with
                        // onUri, which requested uris it takes over.
                        webView.setOnUrlRequestedListener(UrlRequestListener(onMessage, urlRouter, onUri))
                        webView
                    },
                    resolvedModifier,
                    { view: ScopedWebView ->
                        // Runs the first queued command and reports it as handled
                        val command = ((urlRouter.commands as State<*>).value as List<*>)
                                .firstOrNull() as WebViewCommand?
                        if (command != null) {
                            // Each command that runs is reported by its id. A command of any other
                            // type is neither run nor reported.
                            when (command) {
                                is WebViewCommand.Reload -> {
                                    view.reload()
                                    urlRouter.onCommandHandled(command.id)
                                }
                                is WebViewCommand.RunJs -> {
                                    view.runJs(command.script)
                                    urlRouter.onCommandHandled(command.id)
                                }
                                is WebViewCommand.Load -> {
                                    view.loadUrl(command.url)
                                    urlRouter.onCommandHandled(command.id)
                                }
                                else -> {
                                }
                            }
                        }
                    },
                    restartComposer,
                    changed and 0x70,
                    0)
            // The owner comes from the composition, so the view follows the lifecycle of the
            // screen that hosts it.
            val owner = restartComposer.consume(LocalProviders.lifecycleHost()) as LifecycleOwner
            EffectRunner.disposableEffect(owner, { _ ->
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            webView.setActive(true)
                            webView.onResume()
                        }
                        // Pause and resume only toggle the view, so the pair can repeat any number
                        // of times.
                        Lifecycle.Event.ON_PAUSE -> {
                            webView.setActive(false)
                            webView.onPause()
                        }
                        Lifecycle.Event.ON_DESTROY -> {
                            // The disappear scripts run while the view still exists. After that
                            // the listeners are cleared and the view is destroyed, so nothing may
                            // use it afterwards.
                            val willDisappearJs = navInfo.doc.willDisappearJs
                            if (willDisappearJs != null) {
                                webView.runJs(willDisappearJs)
                            }
                            val didDisappearJs = navInfo.doc.didDisappearJs
                            if (didDisappearJs != null) {
                                webView.runJs(didDisappearJs)
                            }
                            webView.setProgressListener(null)
                            webView.setOnUrlRequestedListener(null)
                            webView.removeAllViews()
                            webView.destroy()
                        }
                        else -> {
                        }
                    }
                }
                // LifecycleDisposable removes this observer when the effect is disposed.
                owner.lifecycle.addObserver(observer as LifecycleObserver)
                LifecycleDisposable(owner, observer)
            }, restartComposer)
            // Lets the composition call this function again with the same arguments
            restartComposer.endRestartGroup()?.updateScope { nextComposer: Any?, _: Any? ->
                bindWebView(webView, resolvedModifier, urlRouter, navInfo, onUri, onMessage,
                        nextComposer as Composer, changed or 1, defaults)
            }
        }
    }
}

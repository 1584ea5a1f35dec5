/*
 * Runs as a two-argument suspend lambda: a reflectively located static read method turns the two
 * strings into one value, which is sent with the headers in a PutTagsRequest on the network
 * client's I/O dispatcher. invoke makes a fresh instance through create and starts it; state 0
 * issues the request and state 1 returns the resumed result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ExpandableListView
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ReflectiveStringLoader(
    private var first: String?,
    private var second: String?,
    private var imageTypeReader: ImageTypeReader?,
    private var map: Map<String, Any?>?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
    /**
     * 0 before the request and 1 after it starts, so a resume returns the result; any other value
     * throws.
     */
    private var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val outcome: Any?
        when (state) {
            0 -> {
                result.getOrThrow()
                val firstValue = first
                val secondValue = second
                // Class is located by ClassResolver.classFor from platform-derived arguments; its
                // static read(String, String) result becomes the request's variable.
                val variable: String = try {
                    (ClassResolver.classFor(TextUtils.indexOf("", "", 0),
                        ExpandableListView.getPackedPositionType(0L) + 32,
                        (Drawable.resolveOpacity(0, 0) + 5466).toChar()) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java)
                        .invoke(null, firstValue, secondValue) as String
                } catch (e: Throwable) {
                    // Surfaces the target's own exception from the reflective wrapper; a
                    // cause-less exception is rethrown as is.
                    val e2: Throwable = e.cause ?: throw e
                    throw e2
                }

                // imageTypeReader must be non-null; a null map fails the non-null cast when the
                // block runs.
                val dispatcher = imageTypeReader!!.networkClient()
                val headers = map
                // Set before starting so a later resume lands in branch 1.
                state = 1
                val putTagsCall: suspend CoroutineScope.() -> Any? = { PutTagsRequest(Injector.currentSession(), variable, headers as Map<String, Any>).execute() }
                outcome = (suspend { withContext(dispatcher.ioDispatcher as CoroutineContext, putTagsCall) })
                    .startCoroutineUninterceptedOrReturn(this)
                // When suspended, the runtime later calls invokeSuspend again with the outcome.
                if (outcome === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> outcome = result.getOrThrow()
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return outcome
    }

    /**
     * Always starts a new instance bound to the caller's continuation rather than reusing this
     * one.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        return (create(o1 as CoroutineScope, o2 as Continuation<*>) as ReflectiveStringLoader)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies the constructor values into a new instance; value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ReflectiveStringLoader(first, second, imageTypeReader, map, completion as Continuation<Any?>)
    }
}

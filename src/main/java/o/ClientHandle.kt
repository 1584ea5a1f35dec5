package o

import android.content.Context
import java.util.concurrent.Executor

/**
 * A client's handle on its dependencies, as ClientHandleFactory builds it (declared nowhere in the first
 * commit, nor are the types below; written from that factory, the only place that names them: it hands them
 * in and calls no member of them).
 */
class ClientHandle(
    val context: Context,
    val repository: Repository,
    val config: Config,
    val cache: Cache,
    val executor: Executor,
    val session: Session,
    val settings: Settings,
)

/** The repository a [ClientHandle] is given. */
interface Repository

/** The configuration a [ClientHandle] is given. */
interface Config

/** The cache a [ClientHandle] is given. */
interface Cache

/**
 * The session a [ClientHandle] is given. ReflectiveRunnable, after its integrity check, hands a [Task] of the
 * session to its [dispatcher]; the session's own work is its [run] (no line of the first commit says more).
 */
abstract class Session : Runnable {
    lateinit var dispatcher: Dispatcher

    /** Runs the tasks handed to it. */
    fun interface Dispatcher {
        fun dispatch(task: Runnable)
    }

    /** One run of [session]'s work, as ReflectiveRunnable dispatches it. */
    class Task(private val session: Session) : Runnable {
        override fun run() = session.run()
    }

    companion object {
        /** Stand-in for the hidden-string decoder: its tables are emptied in this build, so it decodes nothing. */
        @JvmStatic
        fun decodeName(data: IntArray, key: ByteArray, first: Boolean, out: Array<Any?>): Unit =
            throw IllegalStateException("hidden string tables are not in this build: nothing to decode")
    }
}

/**
 * A service bound to a context and the view dependency it serves, as ContextBoundServiceFactory builds it
 * (declared nowhere in the first commit; written from that factory, which calls no member of it).
 */
class ContextBoundService(val context: Context, val view: ViewDependency)

/** The dependency a [ContextBoundService] is built with. */
interface ViewDependency

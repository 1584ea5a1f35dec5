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

/** The session a [ClientHandle] is given. */
interface Session

/**
 * A service bound to a context and the view dependency it serves, as ContextBoundServiceFactory builds it
 * (declared nowhere in the first commit; written from that factory, which calls no member of it).
 */
class ContextBoundService(val context: Context, val view: ViewDependency)

/** The dependency a [ContextBoundService] is built with. */
interface ViewDependency

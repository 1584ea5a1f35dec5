package o;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Declared nowhere in the first commit (written from o.SourceSubscriber): turns a GravitySource into the
 * GravityResult it subscribes to, and is told when it is disposed.
 */
abstract class BaseTransform {
    abstract void subscribe(GravityResult gravityResult);

    abstract void onDispose();

    abstract GravityResult wrap(GravitySource gravitySource);

    /** The result as a flow of one value. */
    final Flow<GravityResult> toFlow(GravityResult gravityResult) {
        return FlowKt.flowOf(gravityResult);
    }
}

/*
 * Turns a GravitySource into a GravityResult, then subscribes to it as a flow on the io
 * dispatcher. The result is closed if the flow fails, while success and disposal need no work.
 */
package o;

final class SourceSubscriber extends BaseTransform {
    @Override // o.BaseTransform
    final void subscribe(GravityResult gravityResult) {
        Flows.subscribe(toFlow(gravityResult), new ResultCallback() {
            @Override // o.ResultCallback
            public final void onFailure(Throwable e) {
                gravityResult.close();
            }

            @Override // o.ResultCallback
            public final void onSuccess(Object obj) {
            }
        }, DispatchThreads.io());
    }

    @Override // o.BaseTransform
    final void onDispose() {
    }

    @Override // o.BaseTransform
    final GravityResult wrap(GravitySource gravitySource) {
        return gravitySource.toResult();
    }
}

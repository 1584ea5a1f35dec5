/*
 * Stand-in for RxJava's assembly hook under the name o/ThumbnailGridAdapter calls: hands on to RxJavaPlugins.
 */
package o;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;

public final class AssemblyHooks {
    private AssemblyHooks() {
    }

    @SuppressWarnings("unchecked")
    public static Single<Object> onAssembly(Single source) {
        return RxJavaPlugins.onAssembly((Single<Object>) source);
    }
}

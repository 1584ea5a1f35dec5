/*
 * RxJava function that casts each item to ld and returns it unchanged.
 */
package o;

import com.pspdfkit.internal.ld;

import io.reactivex.functions.Function;

public final class DocumentCaster implements Function {
    @Override
    public final Object apply(Object obj) {
        return (ld) obj;
    }
}

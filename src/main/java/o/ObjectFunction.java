package o;

import io.reactivex.functions.Function;

/**
 * Declared nowhere in the first commit: the RxJava mapping that o/CurlInterceptor$Companion implements
 * (a value in, a value out).
 */
public interface ObjectFunction extends Function<Object, Object> {
    @Override
    Object apply(Object input);
}

/*
 * Stand-in: RxJava 2's Flowable (io.reactivex.Flowable, served) under the obfuscated name the
 * first commit gives it (o/SampleRateProvider, o/getDd); its factories are Flowable's own.
 */
package o;

import io.reactivex.Flowable;

public abstract class getONE_SECOND_NS<T> extends Flowable<T> {
}

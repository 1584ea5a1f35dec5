// RxJava 2's MaybeEmitter under the name that o/ValueSource (a copy of RxJava's MaybeOnSubscribe)
// gives it: the served interface.
package o;

public interface ValueEmitter<T> extends io.reactivex.MaybeEmitter<T> {
}

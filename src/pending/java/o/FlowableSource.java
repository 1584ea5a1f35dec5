/*
 * Source contract that takes a SourceObserver for values of T or any of its subtypes.
 */
package o;

public interface FlowableSource<T> {
  void subscribe(SourceObserver<? super T> s);
}

package o;

public interface SubscribingObserver<T> extends Observer<T> {
  @Override
  void onSubscribe(Disposable disposable);
}

/*
 * Abstract Flowable; subclasses implement RemoteActionCompatParcelizer with a getDevice consumer.
 */
package o;

import io.reactivex.Flowable;

public abstract class getDd<T> extends Flowable<T> {
    public abstract void RemoteActionCompatParcelizer(ActionEvent$Action$Companion<? super getDevice> consumer);
}

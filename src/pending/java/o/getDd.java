package o;

public abstract class getDd<T> extends getONE_SECOND_NS<T> {
    /**
     * Subclasses must implement this, because the class gives no default implementation.
     */
    public abstract void RemoteActionCompatParcelizer(ActionEvent$Action$Companion<? super getDevice> consumer);
}

package o;

import io.reactivex.Flowable;

public interface SampleRateProvider {

    // Evaluated once when the interface is initialized.
    boolean INITIALIZED = initialize();

    /**
     * Calls just once with 1.0 and always returns true.
     */
    static boolean initialize() {
        Flowable.just(Double.valueOf(1.0));
        return true;
    }

    Flowable<Double> sampleRate();
}

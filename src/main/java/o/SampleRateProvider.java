package o;

public interface SampleRateProvider {

    // Evaluated once when the interface is initialized.
    boolean INITIALIZED = initialize();

    /**
     * Calls just once with 1.0 and always returns true.
     */
    static boolean initialize() {
        getONE_SECOND_NS.just(Double.valueOf(1.0));
        return true;
    }

    getONE_SECOND_NS<Double> sampleRate();
}

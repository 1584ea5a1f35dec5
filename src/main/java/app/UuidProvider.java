/*
 * Lazily creates one shared DefaultUuidSource and returns it from every call. Locking on the class
 * object keeps concurrent first calls from creating two.
 */
package app;

public class UuidProvider {
    private static UuidSource instance;
    private UuidProvider() {
    }

    /**
     * The context is used only on the call that creates the instance; later calls ignore it.
     */
    public static UuidSource getInstance(UuidSourceContext context) {
        UuidSource result;
        synchronized (UuidProvider.class) {
            if (instance == null) {
                instance = new DefaultUuidSource(context);
            }
            result = instance;
        }
        return result;
    }
}

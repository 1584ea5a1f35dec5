/*
 * A stateless single instance, created during Holder's class initialization, which runs on the
 * first getInstance call.
 */
package o;

public final class Timing {

    public static final class Holder {
        private static final Timing INSTANCE = new Timing((byte) 0);

        public static Timing getInstance() {
            return INSTANCE;
        }
    }

    Timing(byte b) {
        this();
    }

    private Timing() {
    }
}

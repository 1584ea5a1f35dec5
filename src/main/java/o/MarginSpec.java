/*
 * Builds specs through MarginSpecImpl: NONE passes mode NONE with 0, while of passes the given
 * mode with 1.
 */
package o;

public class MarginSpec {
    public static final MarginSpec NONE = new MarginSpecImpl(MarginMode.NONE, 0);

    /**
     * The byte argument is ignored; this constructor forwards to the private one and is what Base
     * calls.
     */
    MarginSpec(byte b) {
        this();
    }

    private MarginSpec() {
    }

    public static MarginSpec of(MarginMode marginMode) {
        return new MarginSpecImpl(marginMode, 1);
    }

    public static abstract class Base extends MarginSpec {
        public abstract MarginMode getMargin();

        public abstract int getSize();

        Base() {
            super((byte) 0);
        }
    }
}

package o;

import app.InputField;

/**
 * Declared nowhere in the first commit (written from o.ClearOnFocusLostListener, its only user): the
 * compiled lambda that the listener wraps. It holds only its owner, whose input field the listener
 * clears when focus is lost. The owner's type is named by no file: {@link Owner} holds just that field,
 * an {@link InputField} (the input field of the sibling focus listener app.SelectOnFocusListener).
 */
public final class ClearOnFocusLostTarget {
    public final Owner owner;

    public ClearOnFocusLostTarget(Owner owner) {
        this.owner = owner;
    }

    /** The lambda's owner: the holder of the input field that is cleared. */
    public static final class Owner {
        public final InputField inputField;

        public Owner(InputField inputField) {
            this.inputField = inputField;
        }
    }
}

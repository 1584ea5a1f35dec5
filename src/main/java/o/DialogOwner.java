package o;

/**
 * Declared nowhere in the first commit; written from its one user, {@code o/RumEventMapper}, which
 * forwards its action through {@code owner.outer.dialog.handleAction()}: an owner whose enclosing
 * host ({@link #outer}) holds the dialog that handles the action.
 */
public class DialogOwner {
    public final Host outer;

    public DialogOwner(Host outer) {
        this.outer = outer;
    }

    /** The enclosing host of the owner: it holds the dialog. */
    public static class Host {
        public final ActionDialog dialog;

        public Host(ActionDialog dialog) {
            this.dialog = dialog;
        }
    }

    /** A dialog that handles the action forwarded to it. */
    public interface ActionDialog {
        void handleAction();
    }
}

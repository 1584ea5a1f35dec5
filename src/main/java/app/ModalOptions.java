/*
 * Options holder that adds public enabled and modal flags to BaseOptions, each with its own
 * setter.
 */
package app;

public final class ModalOptions extends BaseOptions {
    public boolean enabled;
    public boolean modal;

    public final void setModal(boolean modal) {
        this.modal = modal;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

/*
 * Action that, when performed, calls handleAction on the dialog reached through the owner's outer
 * object.
 */
package o;

final class RumEventMapper implements RumEventDeserializer.Actions.Action {
    private DialogOwner owner;

    RumEventMapper(final DialogOwner dialogOwner) {
        owner = dialogOwner;
    }

    @Override
    public final void perform() {
        this.owner.outer.dialog.handleAction();
    }
}

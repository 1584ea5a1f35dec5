/*
 * Represents a go-to action that targets a page by its index and reports the GOTO action type.
 * Equality and hashing depend only on that index, so an instance built with a list passed to the
 * base constructor equals one built without it if the indices match.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class GoToAction extends BaseAction {

    public final int pageIndex;

    public GoToAction(int i) {

        pageIndex = i;
    }

    public GoToAction(int i, List<BaseAction> list) {
        super(list);

        pageIndex = i;
    }

    @Override
    public final ActionType getType() {
        return ActionType.GOTO;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToAction)) {
            return false;
        }

        GoToAction goToAction = (GoToAction) obj;
        // Only the index is compared; anything held by the base class is not considered.
        return pageIndex == goToAction.pageIndex;
    }

    @Override
    public final int hashCode() {
        return pageIndex;
    }

    @Override
    public final String toString() {
        return com.pspdfkit.internal.v.a("GoToAction{pageIndex=").append(pageIndex).append('}')
                .toString();
    }
}

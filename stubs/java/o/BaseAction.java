/*
 * Stand-in: PSPDFKit's PDF action (the PDF renderer, not served) under the name o/GoToAction
 * extends: an action of a type, with the actions that follow it.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAction {
    private final List<BaseAction> subActions;

    protected BaseAction() {
        this(new ArrayList<>());
    }

    protected BaseAction(List<BaseAction> subActions) {
        this.subActions = subActions;
    }

    public abstract ActionType getType();

    public final List<BaseAction> getSubActions() {
        return subActions;
    }
}

/*
 * Stand-in (PSPDFKit is not served): a PDF action and the actions that run after it, under the
 * name o/FieldNamesBase extends; only the constructor it calls.
 */
package o;

import java.util.Collections;
import java.util.List;

public abstract class ChainedAction {
    private final List<ChainedAction> subActions;

    protected ChainedAction(List<ChainedAction> subActions) {
        this.subActions = subActions == null ? Collections.emptyList() : subActions;
    }

    public List<ChainedAction> getSubActions() {
        return subActions;
    }
}

/*
 * Base for a tree of actions, where each node reports its ActionType and holds a list of child
 * nodes.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.Collections;
import java.util.List;

public abstract class ActionNode
{
    public final List<ActionNode> children;

    protected ActionNode() {
        // Leaf nodes share the immutable empty list, so adding children to them throws
        // UnsupportedOperationException.
        this.children = Collections.emptyList();
    }

    public ActionNode(final List<ActionNode> children) {
        this.children = children;
    }

    public abstract ActionType getActionType();
}

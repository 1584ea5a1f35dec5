/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) node of its annotation/outline tree, under the name
 * o/AnnotationNode extends: the node's children.
 */
package o;

import java.util.List;

public abstract class NodeBase {
    private final List<NodeBase> children;

    protected NodeBase(List<NodeBase> children) {
        this.children = children;
    }

    public List<NodeBase> getChildren() {
        return children;
    }
}

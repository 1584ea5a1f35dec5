/*
 * Describes a go-to-remote action by target PDF path and page index, with the action list given to
 * the constructor passed to BaseAction. equals and hashCode compare only the path and the page
 * index, so two actions that differ only in that list are equal.
 */
package app;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.va;

import java.util.List;
import java.util.Objects;

import o.BaseAction;

public final class GoToRemoteAction extends BaseAction {
    public final String pdfPath;
    public final int pageIndex;

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoToRemoteAction)) {
            return false;
        }

        GoToRemoteAction remoteActionBase = (GoToRemoteAction) o;
        // Objects.equals treats two null paths as equal and never dereferences null.
        if (this.pageIndex != remoteActionBase.pageIndex || !Objects.equals(this.pdfPath, remoteActionBase.pdfPath)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal actions get equal hash codes.
        return Objects.hash(this.pdfPath, Integer.valueOf(this.pageIndex));
    }

    @Override
    public final String toString() {
        StringBuilder builder = va.a(com.pspdfkit.internal.v.a("GoToRemoteAction{pdfPath='"), this.pdfPath, '\'', ", pageIndex=");
        builder.append(this.pageIndex);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final ActionType getType() {
        return ActionType.GOTO_REMOTE;
    }

    public GoToRemoteAction(String str, int i, List<BaseAction> list) {
        super(list);
        this.pdfPath = str;
        this.pageIndex = i;
    }
}

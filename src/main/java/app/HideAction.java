/*
 * Describes an action that hides or shows a list of target annotations and resolves those targets
 * against a document. resolveTargets returns the list stored by setResolved when there is one;
 * otherwise it builds the list, looking up unnamed targets by id and matching named ones against
 * form elements. Equality and hashing depend only on shouldHide and targets.
 */
package app;

import android.text.TextUtils;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.v1;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import o.BaseAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class HideAction extends BaseAction {

    /**
     * Cached resolution result, written only by setResolved; when non-null, collectTargets returns
     * it instead of searching the document.
     */
    private List<TargetAnnotation> resolved;

    public final List<v1> targets;

    public final boolean shouldHide;

    public HideAction(List<v1> targets, boolean shouldHide, List<BaseAction> subActions) {
        super(subActions);
        this.shouldHide = shouldHide;
        this.targets = targets;
    }

    @Override
    public final ActionType getType() {
        return ActionType.HIDE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HideAction)) {
            return false;
        }
        HideAction other = (HideAction) obj;
        return this.shouldHide == other.shouldHide && Objects.equals(this.targets, other.targets);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.shouldHide, this.targets);
    }

    @Override
    public final String toString() {
        return com.pspdfkit.internal.v.a("HideAction{shouldHide=").append(this.shouldHide)
                .append(", targets=").append(this.targets).append('}').toString();
    }

    // Targets without a name are looked up by id, named ones are matched against the form elements.
    private ObservableSource collectTargets(Document document) throws Exception {
        // The cache is read under this object's lock, but the lock is released before the document
        // search begins.
        synchronized (this) {
            List<TargetAnnotation> list = this.resolved;
            if (list != null) {
                return Observable.just(list);
            }
        }
        // A set, so an annotation reached through several targets, or through both an id and a
        // name, appears once; the returned list therefore does not follow the order of targets.
        HashSet result = new HashSet(this.targets.size());
        boolean formsAvailable = uf.j().i();
        HashSet annotationIds = new HashSet(this.targets.size());
        Iterator<v1> elements = this.targets.iterator();
        while (elements.hasNext()) {
            v1 targetName = elements.next();
            String name = targetName.a();
            // A null or empty name sends the target to the id lookup; a named target adds nothing
            // when formsAvailable is false.
            if (TextUtils.isEmpty(name)) {
                annotationIds.add(targetName.c());
            } else if (formsAvailable) {
                for (FormElement formElement : document.getFormProvider().getFormElements()) {
                    // Case-insensitive match against the field's and the element's short and
                    // qualified names, so a target named "total" matches a field named "Total".
                    if (formElement.getFormField().name.equalsIgnoreCase(name) || formElement.getFormField().qualifiedName.equalsIgnoreCase(name) || formElement.getName().equalsIgnoreCase(name) || formElement.getQualifiedName().equalsIgnoreCase(name)) {
                        result.add(formElement.annotation);
                    }
                }
            }
        }
        // Skips the annotation provider call when every target had a name.
        if (!annotationIds.isEmpty()) {
            result.addAll(document.getAnnotationProvider().getAnnotations(annotationIds));
        }
        return Observable.just(new ArrayList(result));
    }

    public static void setResolved(HideAction action, List list) {
        action.resolved = list;
    }

    public static ObservableSource resolveTargets(HideAction action, Document document) {
        try {
            return action.collectTargets(document);
        } catch (Throwable e) {
            // Checked exceptions from collectTargets propagate unwrapped, so callers see the
            // original exception type.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

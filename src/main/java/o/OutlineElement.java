/*
 * Holds one node of a document outline: title, color, style, action, target, expansion flag and
 * child nodes, all final. equals and hashCode use only color, style, action and title, so nodes
 * that differ just in children, target or expansion compare equal. Builder carries default field
 * values and starts from a title.
 */
package o;

import android.graphics.Color;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.va;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OutlineElement {
    public final BaseAction action;
    public final List<OutlineElement> children;
    public final int color;
    public final boolean expanded;
    public final int style;
    public final String target;
    public final String title;

    /**
     * The trailing byte is ignored; this constructor only forwards to the private one.
     */
    public OutlineElement(String str, int i, int i2, boolean z, BaseAction action, String str2, List list, byte b) {
        this(str, i, i2, z, action, str2, list);
    }

    private OutlineElement(String str, int i, int i2, boolean z, BaseAction action, String str2, List<OutlineElement> list) {
        this.title = str;
        this.color = i;
        this.style = i2;
        // The list reference is stored as passed, so later changes to that list show through
        // children.
        this.children = list;
        this.action = action;
        this.target = str2;
        this.expanded = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutlineElement)) {
            return false;
        }
        OutlineElement outlineElement = (OutlineElement) obj;
        if (this.color != outlineElement.color || this.style != outlineElement.style || !Objects.equals(this.action, outlineElement.action)) {
            return false;
        }
        return Objects.equals(this.title, outlineElement.title);
    }

    public int hashCode() {
        // Unlike equals, this throws if title is null.
        int iHashCode = ((((this.title.hashCode() * 31) + this.color) * 31) + this.style) * 31;
        BaseAction action = this.action;
        // This hash covers the same fields as equals, so equal nodes with a non-null title share a
        // hash.
        return iHashCode + (action != null ? action.hashCode() : 0);
    }

    public String toString() {
        return va.a(com.pspdfkit.internal.v.a("OutlineElement{action=").append(this.action).append(", title='"), this.title, '\'', ", color=").append(this.color).append(", style=").append(this.style).append('}').toString();
    }

    public static final class Builder {
        public BaseAction action = null;
        /**
         * The default is an immutable empty list.
         */
        public List<OutlineElement> children = Collections.emptyList();
        /**
         * Color.BLACK is the opaque black ARGB value 0xFF000000.
         */
        public int color = Color.BLACK;
        public String title;
        public boolean expanded = false;
        public String target = null;
        /**
         * Style 0 and expanded false are the remaining defaults; action and target start out null.
         */
        public int style = 0;

        public Builder(String str) {
            ik.a((Object) str, "title");
            this.title = str;
        }
    }
}

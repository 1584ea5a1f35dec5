/*
 * A bookmark whose identity is its uuid alone: equals and hashCode look only at the uuid, so two
 * bookmarks with different names or pages but the same uuid are equal. Ordering is separate from
 * identity, using sort keys and then pages. The getters for the name, sort key and dirty flag,
 * toString and the comparison read under the instance lock. The public fields can still be written
 * directly without it.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.tk;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.va;

public class Bookmark implements Comparable {

    public boolean dirty = false;

    public final String uuid;

    public String name;

    public Listener listener;

    public final Integer page;

    public Integer sortKey;

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        return compareByKey((Bookmark) obj);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Bookmark) {
                Bookmark bookmark = (Bookmark) obj;
                return this.uuid.equals(bookmark.uuid);
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.uuid.hashCode();
    }

    public final Integer getSortKey() {
        Integer num;
        synchronized (this) {
            num = this.sortKey;
        }
        return num;
    }

    @Override // java.lang.Object
    public String toString() {
        String str;
        synchronized (this) {
            str = va.a(va.a(com.pspdfkit.internal.v.a("Bookmark{uuid='"), this.uuid, '\'',
                    ", page=").append(this.page).append(", name='"), this.name, '\'', ", sortKey=").append(this.sortKey)
                    .append('}').toString();
        }
        return str;
    }

    public final String getName() {
        String str;
        synchronized (this) {
            str = this.name;
        }
        return str;
    }

    /**
     * A null argument compares as 0. Example: sort keys 3 and 7 give a negative result whatever
     * the pages are. If either sort key is null, pages 2 and 5 decide. If a page is also null, the
     * result is 0.
     */
    private int compareByKey(Bookmark bookmark) {
        synchronized (this) {
            if (bookmark != null) {
                if (this.sortKey != null && bookmark.getSortKey() != null) {
                    return this.sortKey.compareTo(bookmark.getSortKey());
                }
                if (this.page != null && bookmark.page != null) {
                    return this.page.compareTo(bookmark.page);
                }
                return 0;
            }
        }
        return 0;
    }

    public interface Listener {

        void onChanged();
    }

    /**
     * The uuid is checked by ik.a under the label "uuid" before it is stored; name, page and sort
     * key are stored as given.
     */
    Bookmark(String str, String str2, Integer num, Integer num2) {
        ik.a((Object) str, "uuid");
        this.uuid = str;
        this.name = str2;
        this.page = num;
        this.sortKey = num2;
    }

    /**
     * Creates an unnamed bookmark for the page with no sort key, so it orders by page. The uuid
     * comes from uf.v() cast to tk.
     */
    public Bookmark(int i) {
        this.name = null;
        this.page = Integer.valueOf(i);
        this.uuid = ((tk) uf.v()).a();
    }

    public final boolean isDirty() {
        boolean z;
        synchronized (this) {
            z = this.dirty;
        }
        return z;
    }
}

/*
 * Value object holding a single clsId. Equality and hashing depend only on that field, so it
 * equals any OrganizationInfo that reports the same id.
 */
package o;

final class Organization extends Report.Session.App.OrganizationInfo {
    private String clsId;

    @Override
    public final String getClsId() {
        return clsId;
    }

    @Override
    public final String toString() {
        return "Organization{" +
                "clsId=" + clsId +
                "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof Report.Session.App.OrganizationInfo) {
            Report.Session.App.OrganizationInfo that = (Report.Session.App.OrganizationInfo) obj;
            return this.clsId.equals(that.getClsId());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the seed XORed with the id's hash, so equal ids always give equal hashes, as
        // equals requires.
        int h = 1000003;
        h ^= this.clsId.hashCode();
        return h;
    }
}

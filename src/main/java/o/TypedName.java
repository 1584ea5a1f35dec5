/*
 * Pairs a name with an int type as a value; two instances are equal when both fields match.
 */
package o;

public final class TypedName {
    public final String name;
    public final int type;

    public TypedName(String str, int i) {
        this.name = str;
        this.type = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypedName)) {
            return false;
        }
        TypedName other = (TypedName) obj;
        return this.type == other.type && this.name.equals(other.name);
    }

    @Override
    public final int hashCode() {
        // Combines both fields as name hash × 31 + type, matching equals; a null name throws here.
        return (this.name.hashCode() * 31) + this.type;
    }
}

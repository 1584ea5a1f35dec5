/*
 * Location holding a name and an integer index; toString joins them with a colon, so name "row"
 * with index 3 gives "row:3".
 */
package o;

public final class IndexedName implements LocationTypes.Location
{
    private String name;
    private int index;
    
    public IndexedName(final String name, final int index) {
        super();
        this.name = name;
        this.index = index;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append(":");
        sb.append(this.index);
        return sb.toString();
    }
}

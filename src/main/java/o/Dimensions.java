/*
 * Mutable width and height pair with value equality on those two fields; enabled defaults to true
 * and is ignored by equals, hashCode and toString.
 */
package o;

/**
 * Width comes before height in the constructor.
 */
public final class Dimensions {
    public boolean enabled = true;
    public int height;
    public int width;

    public Dimensions() {
    }

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof Dimensions) {
            Dimensions dimensions = (Dimensions) obj;
            return this.width == dimensions.width && this.height == dimensions.height;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes both sides, so 2x3 gives 2*32713+3 = 65429; large widths wrap around in int
        // arithmetic.
        return (this.width * 32713) + this.height;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.width + "x" + this.height;
    }
}

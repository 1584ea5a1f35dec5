package o;

/**
 * Width comes before height in the constructor; only enabled can change after construction.
 */
public class Dimensions {
    public boolean enabled = true;
    public final int height;
    public final int width;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

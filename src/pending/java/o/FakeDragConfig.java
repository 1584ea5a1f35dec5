/*
 * Fixed size configuration of ten entries, where indices up to 8 have length 156 and later ones
 * 155.
 */
package o;

final class FakeDragConfig extends SizeConfig {
    FakeDragConfig() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public final int lengthAt(int i) {
        return i <= 8 ? 156 : 155;
    }

    @Override
    public final int count() {
        return 10;
    }
}

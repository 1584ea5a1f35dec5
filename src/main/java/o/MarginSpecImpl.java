package o;

/** The value class behind {@link MarginSpec#NONE} and {@link MarginSpec#of}: a margin mode and its size. */
final class MarginSpecImpl extends MarginSpec.Base {
    private final MarginMode margin;
    private final int size;

    MarginSpecImpl(MarginMode margin, int size) {
        this.margin = margin;
        this.size = size;
    }

    @Override
    public MarginMode getMargin() {
        return margin;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MarginSpecImpl && ((MarginSpecImpl) other).margin == margin
                && ((MarginSpecImpl) other).size == size;
    }

    @Override
    public int hashCode() {
        return margin.hashCode() * 31 + size;
    }
}

package app

/**
 * Contains layout information for an item.
 **/
public abstract class SnapperItemInfo {
    /**
     * The index of the item.
     **/
    public abstract fun index(): Int

    /**
     * The offset of the item.
     **/
    public abstract fun offset(): Int

    /**
     * The size of the item.
     **/
    public abstract fun size(): Int

    /**
     * Built only from the abstract accessors, so every subclass gets this format; the label reads
     * SnapperLayoutItemInfo.
     */
    override fun toString(): String = "SnapperLayoutItemInfo(index=${index()}, offset=${offset()}, " +
        "size=${size()})"
}

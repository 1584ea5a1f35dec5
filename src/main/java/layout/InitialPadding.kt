package layout

/**
 * Private properties still drive the generated equals, hashCode and copy.
 */
data class InitialPadding(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) {
    override fun toString(): String =
        "InitialPadding(left=${left}," +
            " top=${top}," +
            " right=$right," +
            " bottom=$bottom)"
}

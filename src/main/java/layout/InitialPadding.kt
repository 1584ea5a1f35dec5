package layout

/**
 * The properties drive the generated equals, hashCode and copy.
 */
data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {
    override fun toString(): String =
        "InitialPadding(left=${left}," +
            " top=${top}," +
            " right=$right," +
            " bottom=$bottom)"
}

package common

/**
 * Equality and copy cover margin and childWeight. Margin also goes to LayoutConfig.
 */
data class CarouselConfig(
    override val margin: Margin,
    val childWeight: Double
) : LayoutConfig(margin)

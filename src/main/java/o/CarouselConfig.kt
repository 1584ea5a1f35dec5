package o

/**
 * Equality and copy cover margin and childWeight. Margin also goes to ElementConfig.
 */
data class CarouselConfig(
    override val margin: Margin,
    val childWeight: Double
) : ElementConfig(margin)

/*
 * Models a carousel element as its configuration plus a sequence of carousel items.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.Sequence

/**
 * The id, action and config are also passed to the Element constructor.
 */
data class CarouselElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val config: CarouselConfig,
    val data: Sequence<CarouselItem>
) : Element(id, action, config)

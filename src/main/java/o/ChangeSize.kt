package o

/**
 * Data class equality compares the size lambda by identity.
 */
data class ChangeSize(
    val alignment: TextFieldLayoutHolder,
    val size: (SizeValue) -> SizeValue,
    val animationSpec: ValueAnimationSpec<SizeValue>,
    val clip: Boolean
)

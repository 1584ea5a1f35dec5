package o

object EmptyMeasurePolicyFactory : Function0<EmptyMeasurePolicy> {
    /**
     * Each call builds a fresh policy with every field null.
     */
    override fun invoke() = EmptyMeasurePolicy(
        null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, 16383
    )
}

package o

/**
 * Reads the owner's default factory on each call, not at construction.
 */
class DefaultViewModelFactoryLambda(
    private val owner: ViewModelOwner
) : Function0<ModelProvider.ViewModelFactory> {

    override fun invoke() = owner.defaultViewModelProviderFactory
}

/*
 * Binds one item string, so invoking passes it to onSelect.
 */
package o

class SelectItemLambda(
    private val onSelect: (String) -> Unit,
    private val item: String
) : () -> Unit {

    override fun invoke() {
        onSelect(item)
    }
}

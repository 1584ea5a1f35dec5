package o

class ANRExceptionTenItemsDefault3(
    private val selector: Function1<Any?, Any?>,
    private val list: List<Any?>,
) : (Any?) -> Any? {

    // Maps an item index to the value the selector gives for the item at that index
    override fun invoke(p1: Any?): Any? {
        // p1 must be a Number inside list bounds, otherwise this throws.
        val itemIndex = (p1 as Number).toInt()
        return selector.invoke(list.get(itemIndex))
    }
}

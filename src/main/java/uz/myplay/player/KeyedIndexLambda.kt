package uz.myplay.player

/** Maps an item index to its LazyColumn key using the given key lambda. */
class KeyedIndexLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Index must be within items, or the lookup throws.
     */
    override fun invoke(index: Int) = key(index, items[index])
}

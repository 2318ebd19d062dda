package uz.myplay.player

/** LazyColumn content type for each index; always null. */
class ItemAtIndexLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The result is discarded, but an out-of-range index still throws.
        items[index]
        return null
    }
}

package kotlinx.coroutines.selects

@PublishedApi
internal suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    // Loops until a select clause yields false; each pass re-registers every clause.
    while (select { builder() }) {
        // Do nothing, everything is done in the `builder` for this shape of `select`
    }
}

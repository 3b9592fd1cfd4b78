package counts

/** Whether a collection of this size holds nothing. */
fun Int.collectionIsEmpty(): Boolean = this == 0

package holders

/** A value held for a lazy producer to hand out. */
class ValueHolder(val value: Any)

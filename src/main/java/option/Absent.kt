package option

/**
 * The empty [Option].
 */
object Absent : Option<Nothing>

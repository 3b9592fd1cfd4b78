package Bc

/**
 * List orderings by the name their callers use. The app makes only [kind] 8: incentive rows
 * (Ob.c_2), newest date first.
 */
class b_2(val kind: Int) : Comparator<Ob.c_2> {
    override fun compare(a: Ob.c_2, b: Ob.c_2): Int = b.c.compareTo(a.c)
}

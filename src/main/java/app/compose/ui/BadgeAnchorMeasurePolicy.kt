/*
 * Arranges children by the tag that androidx.compose.ui.layout.a.a gives each one, in one of two
 * modes chosen by variant. Variant 0 pairs a "badge" child with an "anchor" child and reports the
 * anchor's size and baselines. Any other variant pairs an "action" child with a "text" child and
 * hands computed offsets to a BadgeActionPlacer. Only the first child with each tag is used, and a
 * missing tag ends in NoSuchElementException.
 */
package app.compose.ui

class BadgeAnchorMeasurePolicy(
    val variant: Int
) : E0.I_2 {
    companion object {
        /**
         * Shared variant-0 instance that BadgedAnchorRow installs on every call.
         */
        @JvmField
        val BADGE_ANCHOR_POLICY = BadgeAnchorMeasurePolicy(0)
    }

    override fun f(measureScope: E0.K_2, list: List<*>, constraints: Long): E0.J_2 {
        when (this.variant) {
            0 -> {
                for (index in 0 until list.size) {
                    val measurable = list[index] as E0.H_2
                    if (androidx.compose.ui.layout.a.a(measurable) == "badge") {
                        // The badge goes to w with constraints passed through c1.a.a, while the
                        // anchor gets the incoming constraints unchanged.
                        val iMeasure = measurable.w(c1.a.a(constraints, 0, 0, 0, 0, 11))
                        for (index2 in 0 until list.size) {
                            val measurable2 = list[index2] as E0.H_2
                            if (androidx.compose.ui.layout.a.a(measurable2) == "anchor") {
                                val iMeasure2 = measurable2.w(constraints)
                                val firstBaseline = E0.c_2.a_3
                                val aFirstBaseline = iMeasure2.Y(firstBaseline)
                                val lastBaseline = E0.c_2.b
                                val aLastBaseline = iMeasure2.Y(lastBaseline)
                                // Size and both baselines come from the anchor result alone; the
                                // badge result reaches only C.i_2, together with the anchor
                                // result.
                                return measureScope.m0(
                                    iMeasure2.A,
                                    iMeasure2.B,
                                    gl.D_2.P(
                                        fl.h_2(firstBaseline, aFirstBaseline),
                                        fl.h_2(lastBaseline, aLastBaseline)
                                    ),
                                    C.i_2(iMeasure, measureScope, iMeasure2, 6)
                                )
                            }
                        }
                        // Reached when a badge exists but no child is tagged "anchor"; with no
                        // badge at all, the throw after the outer loop fires instead.
                        throw NoSuchElementException("Collection contains no element matching the predicate.")
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            else -> {
                for (index3 in 0 until list.size) {
                    val measurable3 = list[index3] as E0.H_2
                    if (androidx.compose.ui.layout.a.a(measurable3) == "action") {
                        val iMeasure3 = measurable3.w(constraints)
                        // The text gets what is left after the action's A and the spacing, but
                        // never less than c1.a.j(constraints): 360 - 80 - 8 = 272, and with j at
                        // 300 the text gets 300.
                        val availableWidth = c1.a.h(constraints) - iMeasure3.A - measureScope.c0(TextActionSpacing)
                        val minWidth = c1.a.j(constraints)
                        val calculatedMaxTextWidth = if (availableWidth < minWidth) minWidth else availableWidth
                        for (index4 in 0 until list.size) {
                            val measurable4 = list[index4] as E0.H_2
                            if (androidx.compose.ui.layout.a.a(measurable4) == "text") {
                                val iMeasure4 = measurable4.w(c1.a.a(constraints, 0, calculatedMaxTextWidth, 0, 0, 9))
                                val firstBaseline = E0.c_2.a_3
                                val aFirstBaseline2 = iMeasure4.Y(firstBaseline)
                                val aLastBaseline2 = iMeasure4.Y(E0.c_2.b)
                                // The text counts as a single line when both baselines match or one is missing
                                val singleLine = aFirstBaseline2 == aLastBaseline2 ||
                                    aFirstBaseline2 == Int.MIN_VALUE || aLastBaseline2 == Int.MIN_VALUE
                                val width = c1.a.h(constraints) - iMeasure3.A
                                val width2: Int
                                val textY: Int
                                val actionY: Int
                                if (singleLine) {
                                    // Example: SingleLineMinHeight at 48 px, action B of 40 and
                                    // text B of 20 give width2 48 and textY 14.
                                    width2 = Math.max(measureScope.c0(SingleLineMinHeight), iMeasure3.B)
                                    textY = (width2 - iMeasure4.B) / 2
                                    val actionBaseline = iMeasure3.Y(firstBaseline)
                                    // Lines up the action's first baseline with the text's: a text
                                    // baseline of 15 at textY 14 and an action baseline of 12 give
                                    // actionY 17.
                                    actionY = if (actionBaseline != Int.MIN_VALUE) aFirstBaseline2 + textY - actionBaseline else 0
                                } else {
                                    // Example: FirstBaselineTop at 28 px and a text baseline of 15
                                    // give textY 13; text B 40 yields 53, which is below a
                                    // TwoLineMinHeight of 64, so width2 is 64 and an action B of
                                    // 40 is centred at 12.
                                    textY = measureScope.c0(FirstBaselineTop) - aFirstBaseline2
                                    width2 = Math.max(measureScope.c0(TwoLineMinHeight), iMeasure4.B + textY)
                                    actionY = (width2 - iMeasure3.B) / 2
                                }
                                // The result is as wide as c1.a.h(constraints), and the action
                                // starts at that width minus its own A.
                                return E0.K_2.Z(
                                    measureScope,
                                    c1.a.h(constraints),
                                    width2,
                                    BadgeActionPlacer(iMeasure4, textY, iMeasure3, width, actionY)
                                )
                            }
                        }
                        throw NoSuchElementException("Collection contains no element matching the predicate.")
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
    }
}

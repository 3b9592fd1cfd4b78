/*
 * Holds size constants and two composables that call the composer directly. BadgedAnchorRow emits
 * a node using BadgeAnchorMeasurePolicy.BADGE_ANCHOR_POLICY, with child nodes tagged "anchor"
 * (holding contentView) and "badge" (holding logView). AnimatedChip emits one node whose size
 * depends on whether a factory is present, and fills it from that factory or leaves it empty. Both
 * end by storing an object built from their arguments in the d field of composer.s() when that is
 * non-null.
 */
package app.compose.ui

/**
 * Size constants and the composables for a badge and for an anchor with a badge on top of it.
 */
object BadgedChipDefaults {
    val MIN_PADDING: Float = 4f
    val LARGE_BADGE_SIZE: Float = 8f
    val DEFAULT_SIZE: Long = Mh.a.r(10)
    /**
     * PADDING equals MIN_PADDING, so 4, and BOTTOM_OFFSET is its negative, -4.
     */
    val PADDING: Float = MIN_PADDING

    val TOP_OFFSET: Float = -6f
    val BOTTOM_OFFSET: Float = -PADDING

    fun BadgedAnchorRow(logView: e0.a, modifier: i0.o_2, contentView: e0.a, composer: W.p_2, changedFlags0: Int) {
        composer.V(859805272)
        // Bits 6 belong to logView and bits 0x180 to contentView; unless the caller already set
        // them, each gets 4 or 256 when composer.h reports true, and 2 or 128 otherwise; 0x30 is
        // always set.
        var changedFlags1 = (if ((changedFlags0 and 6) == 0) (if (composer.h(logView)) 4 else 2) or changedFlags0 else changedFlags0) or 0x30
        if ((changedFlags0 and 0x180) == 0) {
            changedFlags1 = changedFlags1 or (if (composer.h(contentView)) 256 else 128)
        }
        val resultModifier: i0.o_2
        // Matching 146 under mask 0x93 needs logView's bits at 2 and contentView's 0x80 bit set;
        // only then, and when composer.y() is true, does O() run and the incoming modifier is
        // kept.
        if ((changedFlags1 and 0x93) == 146 && composer.y()) {
            composer.O()
            resultModifier = modifier
        } else {
            val defaultModifier = i0.l.a
            val measurePolicy = BadgeAnchorMeasurePolicy.BADGE_ANCHOR_POLICY
            // Every node follows this order: read the key, local map and materialized modifier,
            // call X(), create through nodeFactory when composer.O is true or call g0(), then set
            // policy, local map, key (only if new or changed) and modifier.
            val compoundKey = composer.P
            val localMap = composer.m()
            val materialized = i0.a.d(composer, defaultModifier)
            val nodeFactory = G0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            val setMeasurePolicy = G0.j_2.e
            W.d_2.N(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = G0.j_2.d
            W.d_2.N(composer, localMap, setLocalMap)
            val setCompoundKey = G0.j_2.f
            if (composer.O || composer.J() != compoundKey) {
                n2.a.v(compoundKey, composer, compoundKey, setCompoundKey)
            }
            val setModifier = G0.j_2.c
            W.d_2.N(composer, materialized, setModifier)

            val anchorModifier = androidx.compose.ui.layout.a.c("anchor")
            val anchorAlignment = i0.b_2.E
            // Moves contentView's bits into the slot its lambda reads: 256 gives 0x800 or 0x36 =
            // 0x836, which the shift at the invoke call turns into 0x26; 128 ends as 0x16.
            val anchorFlags = ((changedFlags1 shl 3) and 0x1c00) or 0x36
            val anchorPolicy = E.s_2.e(anchorAlignment, false)
            val anchorKey = composer.P
            val anchorLocalMap = composer.m()
            val anchorMaterialized = i0.a.d(composer, anchorModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            W.d_2.N(composer, anchorPolicy, setMeasurePolicy)
            W.d_2.N(composer, anchorLocalMap, setLocalMap)
            if (composer.O || composer.J() != anchorKey) {
                n2.a.v(anchorKey, composer, anchorKey, setCompoundKey)
            }
            W.d_2.N(composer, anchorMaterialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            contentView.invoke(boxScope, composer, ((anchorFlags shr 6) and 0x70) or 6)
            composer.q(true)

            val badgeModifier = androidx.compose.ui.layout.a.c("badge")
            // Same remapping for logView from the lowest bits: 4 becomes 0x806 and then 0x26, and
            // 2 becomes 0x406 and then 0x16.
            val badgeFlags = ((changedFlags1 shl 9) and 0x1c00) or 6
            val badgePolicy = E.s_2.e(i0.b_2.A, false)
            val badgeKey = composer.P
            val badgeLocalMap = composer.m()
            val badgeMaterialized = i0.a.d(composer, badgeModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            W.d_2.N(composer, badgePolicy, setMeasurePolicy)
            W.d_2.N(composer, badgeLocalMap, setLocalMap)
            if (composer.O || composer.J() != badgeKey) {
                n2.a.v(badgeKey, composer, badgeKey, setCompoundKey)
            }
            W.d_2.N(composer, badgeMaterialized, setModifier)
            logView.invoke(boxScope, composer, ((badgeFlags shr 6) and 0x70) or 6)
            // The three X() calls are matched by three q(true) calls: this one closes the badge
            // node, and the next one closes the outer node.
            composer.q(true)
            composer.q(true)
            resultModifier = defaultModifier
        }
        val aVar = composer.s()
        if (aVar != null) {
            aVar.d = B.p_2(logView, resultModifier, contentView, changedFlags0)
        }
    }

    fun AnimatedChip(widget: i0.o_2, assetId: Long, category: Long, message: ul.o_2?, composer: W.p_2, changedFlags0: Int) {
        var currentAssetId = assetId
        var currentCategory = category
        composer.V(1133484502)
        var changedFlags1: Int
        // Bit 2 or 4 for widget comes from composer.f unless the caller set bits 6; 0x10 is added
        // when the caller left bits 0x30 clear.
        if ((changedFlags0 and 6) == 0) {
            changedFlags1 = (if (composer.f(widget)) 4 else 2) or changedFlags0
        } else {
            changedFlags1 = changedFlags0
        }
        if ((changedFlags0 and 0x30) == 0) {
            changedFlags1 = changedFlags1 or 0x10
        }
        val factory: ul.o_2?
        if ((((if ((changedFlags0 and 0x180) == 0) changedFlags1 or 0x80 else changedFlags1) or 0xc00) and 0x493) == 1170 && composer.y()) {
            composer.O()
            factory = message
        } else {
            composer.Q()
            if ((changedFlags0 and 1) != 0 && !composer.x()) {
                composer.O()
                factory = message
            } else {
                // assetId becomes the theme's accentColor() and category becomes contentColorFor
                // of it; factory is null here, which selects the 4f size below.
                currentAssetId = (composer.k(LocalThemeColors) as ThemeColors).accentColor()
                currentCategory = contentColorFor(currentAssetId, composer)
                factory = null
            }
            composer.r()
            val badgeSize: Float
            if (factory != null) {
                badgeSize = LARGE_BADGE_SIZE
            } else {
                badgeSize = MIN_PADDING
            }
            val shape = J.g_2.a(badgeSize)
            // Twice the badge size: 16 with a factory, 8 without.
            val minSize = badgeSize * 2
            // Built outward from widget: c_2.a with minSize for both dimensions, then
            // foundation.a.a with currentAssetId and shape, then vl.a.l with shape, then
            // layout.a.h with PADDING.
            val modifier = androidx.compose.foundation.layout.a.h(
                vl.a.l(
                    androidx.compose.foundation.a.a(
                        androidx.compose.foundation.layout.c_2.a(widget, minSize, minSize),
                        currentAssetId,
                        shape
                    ),
                    shape
                ),
                PADDING,
                0.0f,
                2
            )
            val alignment = i0.b_2.K
            val measurePolicy = E.d0_2.a(E.n_2.d, alignment, composer, 54)
            val compoundKey = composer.P
            val localMap = composer.m()
            val materialized = i0.a.d(composer, modifier)
            val nodeFactory = G0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            W.d_2.N(composer, measurePolicy, G0.j_2.e)
            W.d_2.N(composer, localMap, G0.j_2.d)
            val setCompoundKey = G0.j_2.f
            if (composer.O || composer.J() != compoundKey) {
                n2.a.v(compoundKey, composer, compoundKey, setCompoundKey)
            }
            W.d_2.N(composer, materialized, G0.j_2.c)
            if (factory != null) {
                // Both branches open with T and close with q(false), so the group structure is the
                // same whichever branch runs.
                composer.T(1448079226)
                // The factory's content runs inside SlotContentLambda, with LocalContentColor
                // paired with currentCategory.
                W.d_2.a(
                    LocalContentColor.a(p0.t_2(currentCategory)),
                    e0.b_2.b(1784526485, SlotContentLambda(factory, 2), composer),
                    composer,
                    56
                )
                composer.q(false)
            } else {
                composer.T(1448429030)
                composer.q(false)
            }
            composer.q(true)
        }
        val aVar = composer.s()
        if (aVar != null) {
            // Stores the asset id and category as possibly replaced above, not the original
            // arguments.
            aVar.d = ContentModifier(widget, currentAssetId, currentCategory, factory, changedFlags0)
        }
    }
}

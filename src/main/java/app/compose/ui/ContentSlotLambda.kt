/*
 * Composes a chip slot in up to three nested steps chosen by variant. Any variant besides 0 and 1
 * supplies a content alpha and wraps variant 1. Variant 1 supplies the current text style and
 * wraps variant 0, and variant 0 picks the label composable. Each nesting copies function2,
 * getContentColor and getContentColor2 into the new lambda.
 */
package app.compose.ui

import kotlin.jvm.internal.Lambda

class ContentSlotLambda(
    val function2: ul.n_2?,
    val getContentColor: e0.a,
    val getContentColor2: Boolean,
    val variant: Int
) : Lambda<Any?>(2), ul.n_2 {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val itemSaver = obj as W.p_2
        val i = (obj2 as Number).toInt()
        // When the low two bits are 2 and y() is true, O() runs and no variant is composed.
        if ((i and 3) == 2 && itemSaver.y()) {
            itemSaver.O()
        } else {
            when (this.variant) {
                0 -> {
                    val content = this.getContentColor
                    val function1 = this.function2
                    // A null function2 gives the plain label; otherwise getContentColor2 chooses
                    // between the with-icon and without-icon forms, each bracketed by T and
                    // q(false).
                    if (function1 == null) {
                        itemSaver.T(1850967489)
                        BadgeChipLabel(content, itemSaver, 0)
                        itemSaver.q(false)
                    } else if (this.getContentColor2) {
                        itemSaver.T(1850969582)
                        BadgedChipWithIcon(content, function1, itemSaver, 0)
                        itemSaver.q(false)
                    } else {
                        itemSaver.T(1850971719)
                        BadgedChipWithoutIcon(content, function1, itemSaver, 0)
                        itemSaver.q(false)
                    }
                }
                1 -> {
                    // The style is read from LocalContentStyle at this point, so whatever style is
                    // in effect here is passed on to variant 0.
                    val textStyle = (itemSaver.k(LocalContentStyle) as ContentStyle).textStyle
                    val content2 = this.getContentColor
                    ProvideContentStyle(
                        textStyle,
                        e0.b_2.b(
                            225114541,
                            ContentSlotLambda(this.function2, content2, this.getContentColor2, 0),
                            itemSaver
                        ),
                        itemSaver,
                        48
                    )
                }
                else -> {
                    val contentAlpha = LocalContentAlpha
                    val contentColor = (itemSaver.k(LocalContentColor) as p0.t_2).a
                    // Full alpha when the content color contrasts with the theme, otherwise slightly dimmed
                    val highContrast = if ((itemSaver.k(LocalThemeColors) as ThemeColors).isLight())
                        // Example: on a light theme, a u of 0.8 yields alpha 1.0 and 0.3 yields
                        // 0.87; on a dark theme the results are reversed.
                        p0.I_2.u(contentColor) > 0.5
                    else
                        p0.I_2.u(contentColor) < 0.5
                    val providedAlpha = contentAlpha.a(if (highContrast) 1.0f else 0.87f)
                    val content3 = this.getContentColor
                    W.d_2.a(
                        providedAlpha,
                        e0.b_2.b(
                            1939362236,
                            ContentSlotLambda(this.function2, content3, this.getContentColor2, 1),
                            itemSaver
                        ),
                        itemSaver,
                        56
                    )
                }
            }
        }
        return fl.o_2.a
    }
}

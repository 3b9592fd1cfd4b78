package cards

import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/**
 * The views of the SMS settings cards: the two cards and the selected country's name.
 */
class CardBinding(
    @JvmField val firstCard: MaterialCardView,
    @JvmField val secondCard: MaterialCardView,
    @JvmField val countryNameView: TextView,
)

/*
 * Keeps a ScrollTargetD binding and passes its b view, cast to ConstraintLayout, to u0_2.
 */
package app.navigation

import Bb.ScrollTargetD
import D3.u0_2
import androidx.constraintlayout.widget.ConstraintLayout

class BindingViewHolder(val binding: ScrollTargetD) : u0_2(binding.b as ConstraintLayout)

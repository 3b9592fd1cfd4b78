package mappers

import questiondtos.OptionDto
import questionmodels.OptionUI

fun toOptionUI(option: OptionDto): OptionUI = OptionUI(option.id, option.title, option.isSelected)

/** The ids of the given options, in order. */
fun toChoiceSelection(options: List<OptionUI>): List<Int> = options.map { it.id }

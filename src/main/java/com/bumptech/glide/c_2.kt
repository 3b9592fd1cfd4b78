package com.bumptech.glide

import W.invokeComposable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import presentation.ParticipantItem

/**
 * The participant picker's composables by the name their callers use.
 */
object c_2 {

    /**
     * One class room's group in the participant picker: a header with [title] and [subtitle] and
     * a radio button on when the group is [selected], then one row per participant with a check
     * box on for those in [selectedParticipants]. A click on the header passes null to [onClick],
     * a click on a participant passes that participant. [modifier] null means none; [changed] and
     * [defaults] are the caller's composition flags.
     */
    @JvmStatic
    fun a(
        title: String,
        participants: List<ParticipantItem>,
        selectedParticipants: List<ParticipantItem>,
        modifier: Modifier?,
        selected: Boolean,
        subtitle: String,
        onClick: (Any?) -> Any?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) {
        composer.invokeComposable {
            ParticipantGroup(title, participants, selectedParticipants, modifier ?: Modifier, selected, subtitle, onClick)
        }
    }
}

@Composable
private fun ParticipantGroup(
    title: String,
    participants: List<ParticipantItem>,
    selectedParticipants: List<ParticipantItem>,
    modifier: Modifier,
    selected: Boolean,
    subtitle: String,
    onClick: (Any?) -> Any?,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(null) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.subtitle1)
                if (subtitle.isNotEmpty()) Text(subtitle, style = MaterialTheme.typography.body2)
            }
            RadioButton(selected = selected, onClick = { onClick(null) })
        }
        participants.forEach { participant ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick(participant) }
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(participant.name)
                    if (participant.description.isNotEmpty()) {
                        Text(participant.description, style = MaterialTheme.typography.caption)
                    }
                }
                Checkbox(checked = participant in selectedParticipants, onCheckedChange = { onClick(participant) })
            }
        }
    }
}

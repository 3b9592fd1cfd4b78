/*
 * Event asking to make a section current and close the menu.
 */
package app.chat.flows

import models.Section

data class SelectSection(val section: Section) : app.chat.flows.MediaMenuAction

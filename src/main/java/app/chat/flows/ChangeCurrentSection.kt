/*
 * Event carrying the section that became current, which the menu records as selected.
 */
package app.chat.flows

import models.Section

data class ChangeCurrentSection(val section: Section) : app.chat.flows.MediaMenuAction

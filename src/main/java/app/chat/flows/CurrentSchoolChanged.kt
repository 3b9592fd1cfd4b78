/*
 * Event carrying the newly current school, whose name the menu then displays.
 */
package app.chat.flows

import models.School

data class CurrentSchoolChanged(val school: School) : app.chat.flows.MediaMenuAction

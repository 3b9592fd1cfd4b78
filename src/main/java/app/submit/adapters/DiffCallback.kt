/*
 * Gives DiffUtil identity and content checks for fourteen item types, one per kind value: kinds 0
 * to 12 select a type, and any other value is treated as StaffMemberUI. areItemsTheSame matches
 * rows by id. areContentsTheSame then decides whether a matched row needs rebinding, using
 * equality for every type except Document.
 */
package app.submit.adapters

import androidx.recyclerview.widget.DiffUtil
import assignments.AssignmentItem
import calendar.CalendarDayItem
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.materials.documents.ui.models.Document
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.staff.ui.model.StaffMemberUI
import dashboard.DashboardCard
import dashboard.DashboardItem
import events.CalendarEventItem
import rows.ListRow

// kind selects which item type this callback compares
class DiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Both casts throw ClassCastException when an item is not the type that kind selects, so each
     * list must hold only the type that matches its callback.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> oldItem as AssignmentItem == newItem as AssignmentItem
        1 -> oldItem as CalendarDayItem == newItem as CalendarDayItem
        2 -> oldItem as CalendarEventItem == newItem as CalendarEventItem
        3 -> oldItem as AttachmentUI == newItem as AttachmentUI
        4 -> oldItem as ListRow == newItem as ListRow
        // Kinds 4 to 8 each cast to the ListRow class of a different package, so those kinds
        // cannot be swapped for one another.
        5 -> oldItem as records.ListRow == newItem as records.ListRow
        6 -> oldItem as lines.ListRow == newItem as lines.ListRow
        7 -> oldItem as listings.ListRow == newItem as listings.ListRow
        8 -> oldItem as lineitems.ListRow == newItem as lineitems.ListRow
        9 -> oldItem as DashboardItem == newItem as DashboardItem
        10 -> oldItem as DashboardCard == newItem as DashboardCard
        11 -> oldItem as NewsUI == newItem as NewsUI
        12 -> {
            val oldDocument = oldItem as Document
            val newDocument = newItem as Document
            // Documents count as unchanged when name and parent folder match, so a change to any
            // other field does not rebind the row.
            oldDocument.name == newDocument.name && oldDocument.parentFolder == newDocument.parentFolder
        }
        else -> oldItem as StaffMemberUI == newItem as StaffMemberUI
    }

    /**
     * Equal ids mark the same row even when contents differ: two AssignmentItem values with
     * assignmentId 7 are moved or updated, not removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> (oldItem as AssignmentItem).assignmentId == (newItem as AssignmentItem).assignmentId
        1 -> (oldItem as CalendarDayItem).id == (newItem as CalendarDayItem).id
        2 -> (oldItem as CalendarEventItem).id == (newItem as CalendarEventItem).id
        3 -> (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id
        4 -> (oldItem as ListRow).id == (newItem as ListRow).id
        5 -> (oldItem as records.ListRow).id == (newItem as records.ListRow).id
        6 -> (oldItem as lines.ListRow).id == (newItem as lines.ListRow).id
        7 -> (oldItem as listings.ListRow).id == (newItem as listings.ListRow).id
        8 -> (oldItem as lineitems.ListRow).id == (newItem as lineitems.ListRow).id
        9 -> (oldItem as DashboardItem).id == (newItem as DashboardItem).id
        10 -> (oldItem as DashboardCard).id == (newItem as DashboardCard).id
        11 -> (oldItem as NewsUI).id == (newItem as NewsUI).id
        12 -> (oldItem as Document).id == (newItem as Document).id
        else -> (oldItem as StaffMemberUI).id == (newItem as StaffMemberUI).id
    }
}

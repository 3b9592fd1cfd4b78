/*
 * Carries a formatted assignment between screens as a Parcelable. Each field is written by hand in
 * a fixed order that createFromParcel reads back in the same order. Attachments are flattened into
 * a count followed by five values each.
 */
package com.branelor.submit.assignment

import android.os.Parcel
import android.os.Parcelable
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * An assignment as the Google Classroom preview shows it: its texts, its documents and links,
 * its due date and time already formatted, and its grade.
 */
data class AssignmentUI(
    val title: String,
    val description: String,
    val documentsUI: List<AttachmentUI>,
    val dueDate: String,
    val dueTime: String,
    val grade: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        // The count comes first so the reader knows how many five-value groups follow; two
        // documents write 2 and then ten values.
        dest.writeInt(documentsUI.size)
        for (document in documentsUI) {
            dest.writeString(document.id)
            dest.writeString(document.url)
            dest.writeString(document.name)
            dest.writeString(document.type)
            // The flag is written as 1 or 0 and read back as true only for 1.
            dest.writeInt(if (document.isFlagged) 1 else 0)
        }
        dest.writeString(dueDate)
        dest.writeString(dueTime)
        // grade is the one nullable field: a null is written and read back as null, while the
        // other strings turn a null read into empty text.
        dest.writeString(grade)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AssignmentUI> {
        override fun createFromParcel(source: Parcel): AssignmentUI {
            val title = source.readString().orEmpty()
            val description = source.readString().orEmpty()
            val documents = List(source.readInt()) {
                AttachmentUI(
                    id = source.readString().orEmpty(),
                    url = source.readString().orEmpty(),
                    name = source.readString().orEmpty(),
                    type = source.readString().orEmpty(),
                    isFlagged = source.readInt() == 1,
                )
            }
            // The three trailing reads run left to right as arguments, matching the dueDate,
            // dueTime, grade write order.
            return AssignmentUI(title, description, documents, source.readString().orEmpty(), source.readString().orEmpty(), source.readString())
        }

        override fun newArray(size: Int): Array<AssignmentUI?> = arrayOfNulls(size)
    }
}

package com.branelor.submit.assignment

import android.os.Parcel
import android.os.Parcelable

/**
 * A student's submission of an assignment as the history screen gets it: its text, the ids of its
 * attachments and when it was handed in.
 */
data class SubmissionUI(
    val id: String,
    val content: String,
    val attachments: List<String>,
    val submittedAt: String,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(content)
        dest.writeStringList(attachments)
        dest.writeString(submittedAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubmissionUI> {
        override fun createFromParcel(source: Parcel): SubmissionUI = SubmissionUI(
            source.readString().orEmpty(),
            source.readString().orEmpty(),
            source.createStringArrayList().orEmpty(),
            source.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<SubmissionUI?> = arrayOfNulls(size)
    }
}

package com.branelor.media.news.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A news article as the screens show it. It is Parcelable because it travels as the details
 * screen's "newsArticle" argument; [attachments] are the URLs of the article's images.
 */
data class NewsUI(
    val id: Long,
    val title: String,
    val description: String,
    val content: String,
    val author: String,
    val imageUrl: String?,
    val publishedAt: String,
    val link: String?,
    val section: String?,
    val attachments: List<String>,
) : Parcelable {

    /** The images that the gallery pages through. */
    val galleryImages: List<String> get() = attachments

    /** The image shown at the top of the article. */
    val coverImage: String? get() = imageUrl

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(content)
        dest.writeString(author)
        dest.writeString(imageUrl)
        dest.writeString(publishedAt)
        dest.writeString(link)
        dest.writeString(section)
        dest.writeStringList(attachments)
    }

    companion object CREATOR : Parcelable.Creator<NewsUI> {
        override fun createFromParcel(source: Parcel): NewsUI = NewsUI(
            id = source.readLong(),
            title = source.readString().orEmpty(),
            description = source.readString().orEmpty(),
            content = source.readString().orEmpty(),
            author = source.readString().orEmpty(),
            imageUrl = source.readString(),
            publishedAt = source.readString().orEmpty(),
            link = source.readString(),
            section = source.readString(),
            attachments = source.createStringArrayList().orEmpty(),
        )

        override fun newArray(size: Int): Array<NewsUI?> = arrayOfNulls(size)
    }
}

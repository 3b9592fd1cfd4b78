/*
 * Shows teachers in a RecyclerView list, diffing updates with the companion's callback. Each new
 * row inflates teacher_list_item and wraps its avatar and author views in a binding; each bind
 * writes the teacher's full name as the text and the avatar's content description and loads the
 * avatar image.
 */
package app.classinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.submit.adapters.DiffCallback
import app.ui.AvatarImageLoader
import binding.TeacherItemBinding
import com.branelor.spartanburgsc.R
import model.Teacher

class TeacherListAdapter(config: DiffUtil.ItemCallback<Teacher>) : ListAdapter<Teacher, TeacherViewHolder>(config) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int,
    ): TeacherViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teacher_list_item, parent, false)
        // Id of the child view that is looked up next; reported when it is missing.
        var missingId = R.id.iv_avatar
        val ivAvatar = Mh.b_2.m(R.id.iv_avatar, view) as ImageView?
        if (ivAvatar != null) {
            missingId = R.id.tv_author
            val tvAuthor = Mh.b_2.m(R.id.tv_author, view) as TextView?
            if (tvAuthor != null) {
                val binding = TeacherItemBinding(view as ConstraintLayout, ivAvatar, tvAuthor, 1)

                return TeacherViewHolder(binding)
            }
        }
        // Reached when either lookup returns null; missingId then names the first absent view, so
        // a row lacking only tv_author reports tv_author.
        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(
        holder: TeacherViewHolder,
        position: Int,
    ) {
        holder.binding.run {
            // A null item leaves the row's existing views as they were.
            val teacher = getItem(position) ?: return@run

            tvAuthor.text = teacher.fullName()

            ivAvatar.contentDescription = teacher.fullName()
            AvatarImageLoader.loadAvatar(ivAvatar, teacher.avatarUrl, teacher.fullName())
        }
    }

    companion object {
        val teacherDiffCallback = DiffCallback(6)
    }
}

/*
 * Holds typed references to the views of the thread info layout, each looked up once when the
 * binding is built. inflate creates the layout and can add it to a parent. bind wraps a layout
 * that is already inflated. Either way the constructor finds every view by id, so a missing id
 * fails at construction rather than at first use.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R

/**
 * The views of the chat thread info screen (layout fragment_thread_info).
 */
class FragmentThreadInfoBinding private constructor(val root: LinearLayout) {
    /**
     * Each property is found with requireViewById while the object is being built, so the layout
     * must contain all eight ids or construction throws.
     */
    val tvGroupType: TextView = root.requireViewById(R.id.tvGroupType)
    val cardAttachments: CardView = root.requireViewById(R.id.cardAttachments)
    val cardTranslateOption: CardView = root.requireViewById(R.id.cardTranslateOption)
    val translateSwitch: SwitchCompat = root.requireViewById(R.id.translateSwitch)
    val cardMembers: CardView = root.requireViewById(R.id.cardMembers)
    val tvParticipants: TextView = root.requireViewById(R.id.tvParticipants)
    val rvMembers: RecyclerView = root.requireViewById(R.id.rvMembers)
    val rvAttachments: RecyclerView = root.requireViewById(R.id.rvAttachments)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentThreadInfoBinding {
            // attachToRoot is false so inflate returns the inflated root rather than the parent,
            // which the cast to LinearLayout needs; the parent's layout params still apply.
            val root = inflater.inflate(R.layout.fragment_thread_info, parent, false) as LinearLayout
            // With attachToParent true and a null parent, the view stays unattached.
            if (attachToParent) parent?.addView(root)
            return FragmentThreadInfoBinding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentThreadInfoBinding = FragmentThreadInfoBinding(view as LinearLayout)
    }
}

/*
 * Pages through a list of image addresses in a ViewPager2, one full-size image per page. The
 * addresses and the starting page both come from the fragment's arguments. ImagesAdapter binds
 * each page by loading its address into a plain ImageView.
 */
package com.branelor.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.AvatarImageLoader
import com.branelor.spartanburgsc.R

/**
 * The gallery that the feeds' images open (GalleryNavAction, LiveFeedToGalleryAction,
 * ActionNewsDetailsToGallery): the "images" it is given, one a page, from "position"; a swipe moves
 * between them. Each image loads from its address over the placeholder.
 */
class GalleryFragment : Fragment() {

    /**
     * Read on first access. A missing "images" array gives an empty list and so a pager with no
     * pages. requireArguments throws if there is no arguments bundle.
     */
    val images: List<String> by lazy { requireArguments().getStringArray("images").orEmpty().toList() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.requireViewById<ViewPager2>(R.id.vpGallery)
        pager.adapter = ImagesAdapter(images)
        // This only runs on first creation; after a recreation ViewPager2 restores its own page,
        // and jumping back to "position" would undo the user's swipes. A missing "position" reads
        // as 0, and false skips the scroll animation.
        if (savedInstanceState == null) pager.setCurrentItem(requireArguments().getInt("position"), false)
    }

    private class ImagesAdapter(private val images: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            // ViewPager2 throws unless each page fills it, so both dimensions must be
            // MATCH_PARENT.
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The same address fills both string arguments of AvatarImageLoader.load.
            AvatarImageLoader.load(holder.itemView as ImageView, images[position], images[position], R.drawable.gallery_placeholder)
        }

        /**
         * The page count follows the list given at construction, which this adapter never changes.
         */
        override fun getItemCount(): Int = images.size
    }
}

/*
 * Binds list_item_image: a FrameLayout root with one required ImageView, reached through bind from
 * either inflate function.
 */
package com.norlanor.norlanor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlanor.norlanor.R

/** View binding of layout/list_item_image.xml, written as the generated one. */
class ListItemImageBinding private constructor(
    @JvmField val root: android.widget.FrameLayout,
    @JvmField val image: android.widget.ImageView,
) : ViewBinding {
    override fun getRoot(): android.widget.FrameLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ListItemImageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemImageBinding {
            val root = inflater.inflate(R.layout.list_item_image, parent, false)
            // parent only shaped the root's layout params during inflation; a null parent skips
            // this step.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): ListItemImageBinding {
            // Throws NullPointerException naming image if no view with R.id.image is found, and
            // ClassCastException below if the root is not a FrameLayout.
            val image = view.findViewById<android.widget.ImageView>(R.id.image) ?: throw NullPointerException("Missing required view with ID: image")
            return ListItemImageBinding(view as android.widget.FrameLayout, image)
        }
    }
}

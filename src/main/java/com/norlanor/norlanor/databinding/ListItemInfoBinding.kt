/*
 * Binds list_item_info: bind finds an icon, a title and a description inside a LinearLayout root,
 * and both inflate functions end in bind. Any missing view throws a NullPointerException naming
 * it.
 */
package com.norlanor.norlanor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlanor.norlanor.R

/** View binding of layout/list_item_info.xml, written as the generated one. */
class ListItemInfoBinding private constructor(
    @JvmField val root: android.widget.LinearLayout,
    @JvmField val icon: android.widget.ImageView,
    @JvmField val title: android.widget.TextView,
    @JvmField val description: android.widget.TextView,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ListItemInfoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemInfoBinding {
            val root = inflater.inflate(R.layout.list_item_info, parent, false)
            // Attaches only when asked and only if parent is non-null.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): ListItemInfoBinding {
            // Checked in the order icon, title, description; if icon is missing, the others are
            // not searched.
            val icon = view.findViewById<android.widget.ImageView>(R.id.icon) ?: throw NullPointerException("Missing required view with ID: icon")
            val title = view.findViewById<android.widget.TextView>(R.id.title) ?: throw NullPointerException("Missing required view with ID: title")
            val description = view.findViewById<android.widget.TextView>(R.id.description) ?: throw NullPointerException("Missing required view with ID: description")
            // Requires the view to be a LinearLayout, or the cast throws ClassCastException.
            return ListItemInfoBinding(view as android.widget.LinearLayout, icon, title, description)
        }
    }
}

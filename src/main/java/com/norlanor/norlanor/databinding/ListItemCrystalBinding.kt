/*
 * Binds list_item_crystal: bind finds an image, a title and an info ImageButton inside a
 * LinearLayout root and returns them as one holder, and both inflate functions inflate the layout
 * and hand its root to bind.
 */
package com.norlanor.norlanor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlanor.norlanor.R

/** View binding of layout/list_item_crystal.xml, written as the generated one. */
class ListItemCrystalBinding private constructor(
    @JvmField val root: android.widget.LinearLayout,
    @JvmField val image: android.widget.ImageView,
    @JvmField val title: android.widget.TextView,
    @JvmField val infoButton: android.widget.ImageButton,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ListItemCrystalBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemCrystalBinding {
            val root = inflater.inflate(R.layout.list_item_crystal, parent, false)
            // With a null parent this does nothing, and the unattached root is returned.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): ListItemCrystalBinding {
            // Lookups go image, title, infoButton; the first that comes back null throws and stops
            // the rest.
            val image = view.findViewById<android.widget.ImageView>(R.id.image) ?: throw NullPointerException("Missing required view with ID: image")
            val title = view.findViewById<android.widget.TextView>(R.id.title) ?: throw NullPointerException("Missing required view with ID: title")
            val infoButton = view.findViewById<android.widget.ImageButton>(R.id.infoButton) ?: throw NullPointerException("Missing required view with ID: infoButton")
            // ClassCastException if the view is not a LinearLayout.
            return ListItemCrystalBinding(view as android.widget.LinearLayout, image, title, infoButton)
        }
    }
}

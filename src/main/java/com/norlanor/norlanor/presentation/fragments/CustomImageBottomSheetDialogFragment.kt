/*
 * Shows a bottom sheet of image options: three rows whose visibility comes from boolean arguments,
 * each with a click listener given the navigation back-stack entry whose id arrives in the
 * arguments. The view binding is built in onCreateView and cleared in onDestroyView, and
 * onViewCreated reads the rows back through it. Unlike the two fragments above, this sheet has no
 * Hilt wiring.
 */
package com.norlanor.norlanor.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.presentation.handlers.ImageSheetClickListener
import com.norlanor.norlanor.databinding.FragmentBottomSheetCustomImageBinding
import com.norlanor.norlanor.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.navigation.fragment.NavHostFragment

class CustomImageBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Holds the camera, choose-image and featured-image rows; it is null outside the view
     * lifetime.
     */
    public var _binding: FragmentBottomSheetCustomImageBinding? = null

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Six children are checked in order and the first one missing is reported; the three image
        // views must exist but are not kept in the binding.
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_custom_image, container, false)
        // Every required child must exist; otherwise the first missing one is reported.
        var id = R.id.imageViewCamera
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewCamera) != null) {
            id = R.id.imageViewChooseImage
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewChooseImage) != null) {
                id = R.id.imageViewFeaturedImage
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewFeaturedImage) != null) {
                    id = R.id.linearLayoutCamera
                    val cameraLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayoutCamera)
                    if (cameraLayout != null) {
                        id = R.id.linearLayoutChooseImage
                        val chooseImageLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayoutChooseImage)
                        if (chooseImageLayout != null) {
                            id = R.id.linearLayoutFeaturedImage
                            val featuredImageLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayoutFeaturedImage)
                            if (featuredImageLayout != null) {
                                // The layout's root must be a LinearLayout; otherwise this cast
                                // throws.
                                val root = view as LinearLayout
                                _binding = FragmentBottomSheetCustomImageBinding(root, cameraLayout, chooseImageLayout, featuredImageLayout)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the sheet's view is gone.
        _binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("CustomImageBottomSheetDialogFragment.onViewCreated()")
        // The arguments must be present, or !! throws; getBackStackEntry throws when the back
        // stack has no entry for that id.
        val key = arguments?.getInt("backStackEntryId")!!
        val backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(key)
        // A missing flag counts as false, so the featured-image row is hidden unless the caller
        // passes true.
        val bToSetFeaturedImage = arguments?.getBoolean("showSetAsFeaturedImage") ?: false
        (_binding!!.thirdChild as LinearLayout).visibility =
            if (!bToSetFeaturedImage) View.GONE else View.VISIBLE
        // Change and Delete likewise show only when the caller passes showChange and showDelete.
        (_binding!!.firstChild as LinearLayout).visibility = if (arguments?.getBoolean("showChange") == true) View.VISIBLE else View.GONE
        (_binding!!.secondChild as LinearLayout).visibility = if (arguments?.getBoolean("showDelete") == true) View.VISIBLE else View.GONE

        (_binding!!.thirdChild as LinearLayout).setOnClickListener(ImageSheetClickListener(backStackEntry, this, 0))

        (_binding!!.firstChild as LinearLayout).setOnClickListener(ImageSheetClickListener(backStackEntry, this, 1))

        (_binding!!.secondChild as LinearLayout).setOnClickListener(ImageSheetClickListener(backStackEntry, this, 2))
    }
}

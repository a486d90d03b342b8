package app.presentation.handlers

import android.view.View
import com.norlanor.norlanor.presentation.fragments.CustomImageBottomSheetDialogFragment
import androidx.navigation.NavBackStackEntry

@Suppress("UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS","UPPER_BOUND_VIOLATED_IN_TYPEALIAS_EXPANSION","PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "INVISIBLE_MEMBER","USELESS_ELVIS","SENSELESS_COMPARISON","PLATFORM_CLASS_MAPPED_TO_KOTLIN","INVISIBLE_MEMBER",
    "USELESS_ELVIS","SENSELESS_COMPARISON","UNCHECKED_CAST","SENSELESS_COMPARISON","INVISIBLE_REFERENCE","SAFE_CALL_WILL_CHANGE_NULLABILITY","CAST_NEVER_SUCCEEDS")
class ImageSheetClickListener(
    val backStackEntry: NavBackStackEntry, val fragment: CustomImageBottomSheetDialogFragment, val index: Int
) : View.OnClickListener
{
    /**
     * This method will be invoked when a click event occurs. Handles different
     * click actions based on the provided index.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) =
        when (index)
        {
            // Each action writes its label into the saved state under the same key, and the sheet
            // is always dismissed afterwards; any index other than 0 or 1 means Delete.
            0 -> // Set as Featured Image
            {
                backStackEntry.savedStateHandle["CustomImageDialog"] = "Set as Featured Image"
                fragment.dismiss()
            }

            1 -> // Change
            {
                backStackEntry.savedStateHandle["CustomImageDialog"] = "Change"
                fragment.dismiss()
            }

            else -> // Delete
            {
                backStackEntry.savedStateHandle["CustomImageDialog"] = "Delete"
                fragment.dismiss()
            }
        }
}

/*
 * Handles clicks on the add-crystal screen, with the kind code fixed at construction choosing the
 * action. Kind 0 goes back. Kind 1 saves or shows validation hints. Kinds 2 to 4 flip a flag on
 * the view model. Any other kind opens the notes dialog.
 */
package app.presentation.handlers

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import com.norlanor.norlanor.presentation.viewmodels.AddType
import kotlinx.coroutines.launch

class AddCrystalClickListener(val fragment: AddCrystalFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val frag = fragment
        when (kind) {
            0 -> {
                frag.findNavController().navigateUp()
            }
            1 -> {
                // The save runs only when the whole form is valid. Otherwise each failing check
                // gets its own hint, so one click can show several hints at once.
                val valid = frag.getViewModel().formValidState.value
                if (valid) {
                    // The launch uses the view's lifecycle scope, so the save is cancelled if the
                    // view is destroyed first.
                    frag.viewLifecycleOwner.lifecycleScope.launch {
                        val v = frag.getViewModel()
                        val coords = frag.location
                        v.addCrystal(coords, v.unitSystem)
                    }
                } else {
                    val needsCollection = !frag.getViewModel().canSaveState.value
                    frag.setCollectionHintVisible(needsCollection)
                    val needsColor = !frag.getViewModel().colorValidState.value
                    frag.updateFieldStrokeColors(needsColor)
                    val needsName = !frag.getViewModel().nameValidState.value
                    // The image hint needs both an invalid name and the ADD type. For example, an
                    // invalid name while editing shows no image hint.
                    val needsImage = needsName && frag.getViewModel().addTypeSource.value == AddType.ADD
                    frag.setImageHintVisible(needsImage)
                }
            }
            2 -> {
                val saving = frag.getViewModel().isSaving
                // Each click inverts the current value, so two clicks restore it. Kinds 3 and 4
                // follow the same pattern.
                saving.value = !saving.value
            }
            3 -> {
                val deleting = frag.getViewModel().isDeleting
                deleting.value = !deleting.value
            }
            4 -> {
                val editing = frag.getViewModel().isEditing
                editing.value = !editing.value
            }
            else -> {
                // The binding must exist when the click arrives. The current title text is passed
                // to the dialog under the "CrystalNotes" key.
                val name = frag.binding!!.titleText.text.toString()
                val args = Bundle().apply {
                    putString("CrystalNotes", name)
                }
                frag.findNavController().navigate(R.id.action_add_crystal_fragment_to_crystalNoteDialogFragment, args, null as NavOptions?)
            }
        }
    }
}

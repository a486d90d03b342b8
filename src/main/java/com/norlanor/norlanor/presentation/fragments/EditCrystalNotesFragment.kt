package com.norlanor.norlanor.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norlanor.norlanor.R
import com.norlanor.norlanor.databinding.FragmentEditCrystalNotesBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint

/**
 * Screen for editing crystal notes. Losing focus on the field stores the text for the previous
 * screen and goes back.
 */
@AndroidEntryPoint
class EditCrystalNotesFragment : Fragment() {

    internal var binding : FragmentEditCrystalNotesBinding? = null
    private var counter = 1
    /** 1 while the notes are only read, 2 once the field has focus (the menu shows Edit or Save). */
    internal var menuMode = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)

        binding = FragmentEditCrystalNotesBinding.inflate(inflater, container, false)

        // Just assigned above, so it is non-null here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not kept alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("EditCrystalNotesFragment.onViewCreated()")

        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onPrepareMenu(menu: Menu) {
                // The item must already be in the activity's menu, or findItem returns null and
                // this throws.
                menu.findItem(R.id.action_go_forward).isVisible = false
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean = false

        }, viewLifecycleOwner)

        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.heading)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.note)?.visibility = View.GONE



        // Missing arguments give null, and setting null leaves the field empty.
        var text = arguments?.getString("CrystalNotes")
        binding!!.notesInput.setText(text)

        binding!!.notesInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {

                // Saving also pops the back stack, so any loss of focus closes this screen; when the
                // screen is already being left (Back, Up), the field loses focus as it is removed.
                saveNotes(binding!!.notesInput.text.toString())
            }
        }
    }

    internal fun saveNotes(text: String) {

        val navController = findNavController()
        // While this screen is being removed, the screen before it is already the current entry.
        val previousBackStackEntry = if (isRemoving) navController.currentBackStackEntry else navController.previousBackStackEntry
        // Null when there is no previous entry. Then nothing is stored, but popBackStack still
        // runs.
        val savedStateHandle = previousBackStackEntry?.savedStateHandle
        savedStateHandle?.set("CrystalNotes", text)
        if (!isRemoving) navController.popBackStack()
    }
}

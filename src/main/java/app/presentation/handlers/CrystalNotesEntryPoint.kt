package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalNotesFragment

/** Hilt's injector for the notes screen: the fragment component implements it. */
interface CrystalNotesEntryPoint {
    fun injectCrystalNotesFragment(fragment: CrystalNotesFragment)
}

package app.presentation.handlers

/**
 * The fragment component's entry point for the crystal catalogue; the fragment checks that its
 * component has it (it has no injected fields).
 */
interface CrystalCollectionFragmentInjector

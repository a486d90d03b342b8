package app.presentation.handlers;

/** Marker of the fragment component for its fragment; it declares nothing to inject. */
public interface CrystalCollectionFragmentInjector {
}

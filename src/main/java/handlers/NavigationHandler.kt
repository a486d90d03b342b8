package handlers

/** Marker of the activity that hosts the screens (MainActivity); the More screen requires it. */
interface NavigationHandler

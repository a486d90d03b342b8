package handlers

/** Marks the activity that hosts the app's navigation. */
interface NavigationHandler

package app.purchases.auth

import android.content.Context
import component.Component

/**
 * Wraps an Android Context so it can be passed around as a Component.
 */
class ContextHolder(val context: Context) : Component

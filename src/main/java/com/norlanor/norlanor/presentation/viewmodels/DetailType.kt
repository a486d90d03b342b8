/*
 * Marks whether a detail's crystal id matched a built-in Crystal label.
 */
package com.norlanor.norlanor.presentation.viewmodels

enum class DetailType {
    CUSTOM,
    ORIGINAL
}

/*
 * Five plain constants with no data; each ordinal follows declaration order, so MORE has ordinal
 * 0.
 */
package com.norlanor.norlanor.presentation.viewmodels

enum class MoreType {
    MORE,
    DEFAULT_NOTIFICATION,
    MOON_PHASES,
    CUSTOM_NOTIFICATION,
    ACCOUNT_SETTINGS
}

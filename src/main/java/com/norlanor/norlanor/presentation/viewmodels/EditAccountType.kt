/*
 * Selects which account field's current value EditAccountViewModel loads.
 */
package com.norlanor.norlanor.presentation.viewmodels

enum class EditAccountType {
    NAME,
    EMAIL,
    PASSWORD
}

/*
 * Two values that mark whether an item is being added or edited.
 */
package com.norlanor.norlanor.presentation.viewmodels

enum class AddType {
    ADD, EDIT
}

package com.norlanor.norlanor.presentation.viewmodels

import app.crystals.FilterData

/** One-off events of the filter screen. */
sealed class FilterEvent {
    data class Apply(val filterData: FilterData) : FilterEvent()
    object Cancel : FilterEvent()
    object Reset : FilterEvent()
}

package com.norlanor.norlanor.databinding

import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

/** The views of calendar_event that CalendarEventFragment binds by hand: label, note input, status text and progress. */
class CalendarEventBinding {
    lateinit var label: TextView
    lateinit var input: EditText
    lateinit var status: TextView
    lateinit var progress: ProgressBar
}

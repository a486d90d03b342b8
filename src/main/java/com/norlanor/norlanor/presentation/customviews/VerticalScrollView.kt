/*
 * A NestedScrollView that never intercepts touch streams from its children, so child views always
 * receive the gestures; only DOWN and CANCEL events are passed to its own onTouchEvent.
 */
package com.norlanor.norlanor.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class VerticalScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Down and cancel events are still handled here, but touches are never intercepted
        if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_CANCEL)
            // The return value of onTouchEvent is ignored here; only the false returned below
            // decides interception.
            onTouchEvent(ev)
        return false
    }
}

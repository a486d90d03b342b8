/*
 * Draws a text view's content through an off-screen bitmap that matches the view's size, and
 * widens the horizontal padding when the text is wider than the view. onSizeChanged reallocates
 * the buffer and adjusts the padding. onDraw renders into the buffer when one exists and draws
 * straight to the canvas otherwise.
 */
package com.norlanor.norlanor.presentation.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import graphics.BitmapCanvas
import androidx.appcompat.widget.AppCompatTextView

class TextViewNoClipping(context: Context, attrs: AttributeSet?): AppCompatTextView(context, attrs) {
    private var offscreenBuffer: BitmapCanvas? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw || h != oldh) {
            // When either dimension is zero, nothing is reallocated and any earlier buffer is
            // kept.
            if (w > 0 && h > 0) {
                // The old bitmap is recycled before the new one is allocated. Throwable is caught,
                // so an allocation error also leaves the buffer null and onDraw falls back to
                // direct drawing.
                offscreenBuffer?.bitmap?.recycle()
                try {
                    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    if (bmp != null) {
                        offscreenBuffer = BitmapCanvas(bmp)
                    }
                } catch (t: Throwable) {
                    offscreenBuffer?.bitmap?.recycle()
                    offscreenBuffer = null // значит, рисуем без off-screen
                }
            }
        }
        val r = Rect()
        val txt = text.toString()
        paint.getTextBounds(txt, 0, txt.length, r)
        if (r.width() > w) {
            // For example, text bounds 120 px wide in a 100 px view give dx = 10 + 1 = 11 on each
            // side.
            val dx = (r.width() - w) / 2 + 1
            setPadding(dx, paddingTop, dx, paddingBottom)
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        val buffer = offscreenBuffer
        if (buffer != null) {
            // Clearing with PorterDuff CLEAR wipes the previous frame so stale pixels do not show;
            // the bitmap is then drawn at 0,0 with no paint.
            buffer.drawColor(0, PorterDuff.Mode.CLEAR)
            super.onDraw(buffer)
            canvas.drawBitmap(buffer.bitmap, 0f, 0f, null)
        } else {
            super.onDraw(canvas)
        }
    }
}

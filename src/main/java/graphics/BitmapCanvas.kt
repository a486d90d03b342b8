package graphics

import android.graphics.Bitmap
import android.graphics.Canvas

/** A canvas drawing into [bitmap], which it keeps (TextViewNoClipping's off-screen buffer). */
class BitmapCanvas(val bitmap: Bitmap) : Canvas(bitmap)

/*
 * Adds left-swipe deletion to the collection list. While the row moves, onChildDraw paints a red
 * strip with a delete icon behind it. When a swipe finishes, onSwiped asks for confirmation and
 * then either removes the crystal through the view model or redraws the row back in place.
 */
package app.presentation.handlers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norlanor.presentation.adapters.MyCollectionAdapter
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment

class SwipeToDeleteCallback(
    private val adapter: MyCollectionAdapter,
    private val fragment: MyCollectionFragment,
    context: Context
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete)!!
    /**
     * The size is in raw pixels, because setBounds takes pixel coordinates.
     */
    private val iconSize = 63
    private val background = ColorDrawable()
    private val backgroundColor = Color.parseColor("#EB5757")
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        // A stale holder can report NO_POSITION (-1), and getOrNull then yields null, so the swipe
        // is ignored.
        val item = adapter.getCurrentList().getOrNull(position) ?: return
        val id = item.crystalId

        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle("Delete Collection")
            .setMessage("Are you sure you wish to delete this crystal from your collections list?")
            .setPositiveButton("Delete") { _, _ ->
                fragment.viewModel.removeFromMyCollection(id)
            }
            .setNegativeButton("No") { _, _ ->
                adapter.notifyItemChanged(position)
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val height = itemView.bottom - itemView.top

        // With no offset and no finger down, the row is at rest, so the background and icon are
        // skipped.
        if (dX == 0f && !isCurrentlyActive) {
            c.drawRect(
                itemView.right.toFloat() + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat(),
                clearPaint
            )
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        // Background
        background.color = backgroundColor
        // dX is negative for a left swipe, so the red strip grows from the right edge; with right
        // 1080 and dX -200 it spans 880 to 1080.
        background.setBounds(
            itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        background.draw(c)

        // Icon
        val iconTop = itemView.top + (height - iconSize) / 2
        val iconBottom = iconTop + iconSize
        val iconLeft = itemView.right - (height - iconSize) / 2 - iconSize
        val iconRight = itemView.right - (height - iconSize) / 2

        deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        deleteIcon.draw(c)

        // The base call moves the item view by dX over the background just drawn.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}

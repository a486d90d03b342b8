/*
 * A single OnGlobalLayoutListener serves a calendar fragment, anchored popups and several menu and
 * spinner types, with kind choosing how target is cast and how each layout pass is handled. Kinds
 * 0, 1 and 2 unregister themselves on their first pass. Kinds 3, 4 and the default stay registered
 * and, on each pass, dismiss their popup when the anchor is missing, hidden or out of view;
 * otherwise they keep it updated. Kind 5 hands its observer and this listener to m.F_2.a.
 */
package app.presentation.handlers

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import popup.AnchoredPopupView
import popup.AnchoredPopupWindow

/** Global layout listener whose behaviour is selected by [kind]. */
internal class LayoutListener(val target: Any, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val f = target as CalendarFragment
                // A layout pass can arrive after the fragment's view is gone, so the binding is
                // only touched while the view still exists.
                if (f.view != null) {
                    // The listener is removed first, so the relayout caused by the height change
                    // below does not run this branch again.
                    f.binding.primary.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Example: a measured height of 320 is below 400, so the panel is anchored
                    // below the tertiary container and fixed at 400 px. At 400 or more nothing
                    // changes.
                    if (f.binding.primary.root.height < 400) {
                        val root: View = f.binding.primary.root
                        val layoutParams = root.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topToBottom = f.binding.tertiary.container.id
                        root.layoutParams = layoutParams
                        f.binding.primary.root.layoutParams.height = 400
                    }
                }
            }
            1 -> {
                val popup = target as AnchoredPopupView
                // removeGlobalOnLayoutListener is the deprecated name of
                // removeOnGlobalLayoutListener. The listener is dropped on its first pass and does
                // nothing else.
                popup.anchorView.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
            2 -> {
                val v = target as AnchoredPopupWindow
                v.anchorView.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
            3 -> {
                val menuPopup = target as l.e_2
                if (!menuPopup.a()) return
                val items = menuPopup.p
                // The branch does nothing unless a() is true, at least one item exists and the
                // first item's a.F is false.
                if (items.size <= 0 || items[0].a.F) return
                val anchor = menuPopup.w
                // A missing or hidden anchor dismisses the menu; otherwise c is called on every
                // item's a.
                if (anchor == null || !anchor.isShown) menuPopup.dismiss() else for (item in items) {
                    item.a.c()
                }
            }
            4 -> {
                val popup2 = target as l.D_2
                if (!popup2.a() || popup2.p.F) return
                val anchor2 = popup2.u
                if (anchor2 == null || !anchor2.isShown) popup2.dismiss() else popup2.p.c()
            }
            5 -> {
                val spinner = target as m.P_2
                // The two values from m.G reach f_3.l only while internalPopup.a() is false. The
                // observer is read fresh and, when non-null, is passed with this listener to
                // m.F_2.a.
                if (!spinner.internalPopup.a()) {
                    val hOld = m.G.b(spinner)
                    val vOld = m.G.a(spinner)
                    spinner.f_3.l(hOld, vOld)
                }
                val obs = spinner.viewTreeObserver
                if (obs != null) m.F_2.a(obs, this)
            }
            else -> {
                val popup3 = target as m.M_2
                val anchor3 = popup3.O
                // getGlobalVisibleRect fills M with the anchor's visible area and returns false
                // when none of it is visible, so a detached or fully clipped anchor dismisses the
                // popup.
                if (anchor3.isAttachedToWindow && anchor3.getGlobalVisibleRect(popup3.M)) {
                    popup3.s()
                    popup3.c()
                } else popup3.dismiss()
            }
        }
    }
}

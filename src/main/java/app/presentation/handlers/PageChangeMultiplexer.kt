/*
 * Adapts ViewPager2 page-change events for several screens through one callback class whose index
 * chooses the behaviour and whose target is cast per index. Index 5 holds a list of callbacks and
 * fans every event out to them; the other indexes each react to one event type: updating
 * view-model positions, switching onboarding and user-guide buttons by page, and moving the
 * selected dot of a CircleIndicator3 with its in and out animators. Events that an index does not
 * handle are ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.presentation.handlers

import android.os.Build
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import com.norlanor.norlanor.presentation.fragments.OnboardingFragment
import com.norlanor.norlanor.presentation.fragments.UserGuideFragment
import me.relex.circleindicator.CircleIndicator3
import java.util.ConcurrentModificationException

@Suppress("UNCHECKED_CAST")
class PageChangeMultiplexer : ViewPager2.OnPageChangeCallback {
    /**
     * Selects the branch in each callback; target must be the type that branch casts to.
     */
    @JvmField val index: Int
    @JvmField val target: Any?

    // Index 5 dispatches every event to the registered callbacks in this list
    constructor() {
        this.index = 5
        // Starts empty; callbacks must be added outside dispatch, because changing the list while
        // it is iterated is reported as IllegalStateException.
        this.target = ArrayList<ViewPager2.OnPageChangeCallback>(3)
    }

    constructor(target: Any?, index: Int) {
        this.index = index
        this.target = target
    }

    /**
     * Only the composite index reacts to scroll-state changes.
     */
    override fun onPageScrollStateChanged(p0: Int) {
        when (index) {
            5 -> {
                try {
                    for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        callback.onPageScrollStateChanged(p0)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    /**
     * p0 is the first visible page, so during a swipe from page 1 to page 2 it stays 1 until page
     * 2 fills the view; these branches run on every scroll frame, not once per page.
     */
    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        when (index) {
            0 -> (target as AddCrystalFragment).viewModel.currentImagePosition.value = p0
            2 -> {
                target as OnboardingFragment

                // Visibility 4 (View.INVISIBLE) hides a view but keeps its space, and 0
                // (View.VISIBLE) shows it.
                if (p0 == 2) {
                    target.binding!!.rightButton.visibility = 4
                    // On API level 33 and above, the left button appears and the main button gets
                    // listener variant 0; the early return keeps variant 1 from replacing it.
                    // Below 33 only the listener changes.
                    if (Build.VERSION.SDK_INT >= 33) {
                        target.binding!!.leftButton.visibility = 0
                        target.binding!!.mainButton.setText(2132017217)
                        target.binding!!.mainButton.setOnClickListener(OnboardingClickListener(
                            target,
                            0
                        ))
                        return
                    }
                    target.binding!!.mainButton.setOnClickListener(OnboardingClickListener(target, 1))
                } else {
                    // Any other page brings back the right button, hides the left one and resets
                    // the main button's text and listener.
                    target.binding!!.rightButton.visibility = 0
                    target.binding!!.leftButton.visibility = 4
                    target.binding!!.mainButton.setText(2132017750)
                    target.binding!!.mainButton.setOnClickListener(OnboardingClickListener(target, 2))
                }
            }
            3 -> {
                target as UserGuideDialogFragment
                val btnSkip = target.binding!!.closeButton
                val btnNext = target.binding!!.nextButton
                // Positions outside 0 to 2 leave both buttons as they were.
                when (p0) {
                    0 -> {
                        btnSkip.visibility = View.INVISIBLE
                        btnNext.text = target.getString(2132018595)
                    }
                    1 -> {
                        btnSkip.visibility = View.VISIBLE
                        btnNext.text = target.getString(2132018595)
                    }
                    2 -> {
                        btnSkip.visibility = View.VISIBLE
                        btnNext.text = target.getString(2132017871)
                    }
                }

            }
            4 -> {
                target as UserGuideFragment
                val btnSkip = target.binding!!.backBtn
                val btnNext = target.binding!!.nextBtn
                // Same mapping as the dialog variant: the back button is hidden only on page 0 and
                // the next button's text changes on page 2.
                when (p0) {
                    0 -> {
                        btnSkip.visibility = View.INVISIBLE
                        btnNext.text = target.getString(2132018595)
                    }
                    1 -> {
                        btnSkip.visibility = View.VISIBLE
                        btnNext.text = target.getString(2132018595)
                    }
                    2 -> {
                        btnSkip.visibility = View.VISIBLE
                        btnNext.text = target.getString(2132017871)
                    }
                }

            }
            5 -> {
                try {
                    for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        callback.onPageScrolled(p0, p1, p2)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    override fun onPageSelected(p0: Int) {
        when (index) {
            // Each page selection is pushed to the detail view model.
            1 -> (target as CrystalDetailFragment).viewModel.setCurrentPage(p0)
            5 -> {
                try {
                    for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        callback.onPageSelected(p0)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            6 -> {
                target as CircleIndicator3

                // Repeating the current selection, or a pager with no adapter or no items, leaves
                // the dots unchanged.
                if (p0 == target.mLastPosition || target.mViewpager.adapter == null || target.mViewpager.adapter!!.itemCount <= 0 || target.mLastPosition == p0) {
                    return
                }

                // end() jumps a running animation to its final values before cancel(), so a fast
                // page change does not leave a dot half animated.
                if (target.mAnimatorOut.isRunning) {
                    target.mAnimatorOut.end()
                    target.mAnimatorOut.cancel()
                }
                if (target.mAnimatorIn.isRunning) {
                    target.mAnimatorIn.end()
                    target.mAnimatorIn.cancel()
                }

                // mLastPosition below 0 means no dot is selected yet, so only the new dot
                // animates.
                if (target.mLastPosition >= 0) {
                    target.getChildAt(
                        target.mLastPosition
                    )?.also { previous ->
                        previous.setBackgroundResource(target.mIndicatorUnselectedBackgroundResId)
                        target.mAnimatorOut.setTarget(previous)
                        target.mAnimatorOut.start()
                    }
                }

                // Example: last 1, selected 3: dot 1 gets the unselected background and the out
                // animation, dot 3 the selected background and the in animation, then
                // mLastPosition becomes 3. A missing child view is skipped.
                target.getChildAt(p0)?.also { next ->
                    next.setBackgroundResource(target.mIndicatorBackgroundResId)
                    target.mAnimatorIn.setTarget(next)
                    target.mAnimatorIn.start()
                }

                target.mLastPosition = p0
            }

        }
    }
}

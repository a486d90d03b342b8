/*
 * Supplies and handles the crystal detail toolbar menu. The menu is rebuilt from detail_menu on
 * each creation: edit is shown only for CUSTOM details and share only for ORIGINAL ones.
 * Selections read the current crystal from the fragment's view model at click time, not when the
 * provider is built.
 */
package app.presentation.handlers

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import com.norlanor.norlanor.presentation.viewmodels.DetailType
import app.crystals.Crystal
import navigation.navigateToDestination

class CrystalMenuProvider(
    private val detailType: DetailType,
    private val fragment: CrystalDetailFragment
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first keeps repeated onCreateMenu calls from stacking duplicate items.
        menu.clear()
        menuInflater.inflate(R.menu.detail_menu, menu)
        menu.findItem(R.id.favouriteMenu).isVisible = false
        menu.findItem(R.id.editCrystalMenu).isVisible = (detailType == DetailType.CUSTOM)
        menu.findItem(R.id.buyCrystalMenu).isVisible = false
        menu.findItem(R.id.addToListMenu).isVisible = false
        menu.findItem(R.id.shareCrystalMenu).isVisible = (detailType == DetailType.ORIGINAL)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val f = fragment
        when (menuItem.itemId) {
            android.R.id.home -> f.findNavController().popBackStack()
            R.id.editCrystalMenu -> {
                val bundle = Bundle()
                val crystalValue =
                    (f.viewModel.crystalLiveData.value as CustomCrystal?)
                bundle.putString("crystalId", crystalValue?._id?.toHexString())
                f.findNavController().navigateToDestination(
                    R.id.feature_add_crystals,
                    R.id.addCrystalFragment,
                    bundle
                )
            }
            R.id.shareCrystalMenu -> {
                // Throws if crystalState is null or holds anything other than a Crystal. The label
                // becomes both the share title and part of the shared text.
                val crystalType = (f.viewModel.crystalState.value as Crystal).label
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    val intentData =
                        "https://www.stones.example/" + crystalType + "-meaning"
                    putExtra(Intent.EXTRA_TITLE, crystalType)
                    putExtra(Intent.EXTRA_TEXT, intentData)
                    type = "text/plain"
                }
                // A null chooser title leaves the heading to the system.
                f.startActivity(Intent.createChooser(shareIntent, null))
            }
        }
        // Returns true for every id, including unhandled ones, so the selection is always reported
        // as consumed.
        return true
    }

    override fun onPrepareMenu(menu: Menu) {}
    override fun onMenuClosed(menu: Menu) {}
}

package com.norlanor.norlanor.presentation.adapters

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.crystal.ui.CollectionItem
import app.crystal.ui.FilterableCustomCrystalCollectionItemViewModel
import app.crystal.ui.FilterableOriginalCrystalCollectionItemViewModel
import com.bumptech.glide.Glide
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.norlanor.norlanor.databinding.ListItemMyCollectionBinding

/**
 * The rows of My collection: a built-in crystal shows its drawable and name, a custom crystal its
 * first stored photo (a Storage path loaded through Glide) and its name. A tap on the photo opens
 * the crystal on its featured image, a tap elsewhere opens its detail; both get the crystal id.
 */
class MyCollectionAdapter(
    private val application: Application,
    private val onImageClick: (String) -> Unit,
    private val onItemClick: (String) -> Unit,
) : RecyclerView.Adapter<MyCollectionAdapter.MyCollectionViewHolder>() {

    private var items: List<CollectionItem> = emptyList()

    class MyCollectionViewHolder(val binding: ListItemMyCollectionBinding) : RecyclerView.ViewHolder(binding.root)

    fun getCurrentList(): List<CollectionItem> = items

    /** Redraws the row of [crystalId] (a swiped row put back in place). */
    fun updateItem(crystalId: String) {
        val position = items.indexOfFirst { it.crystalId == crystalId }
        if (position >= 0) notifyItemChanged(position)
    }

    fun submitList(items: List<CollectionItem>?) {
        this.items = items.orEmpty()
        notifyDataSetChanged()
    }

    fun setItems(items: List<*>) = submitList(items.filterIsInstance<CollectionItem>())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCollectionViewHolder =
        MyCollectionViewHolder(ListItemMyCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyCollectionViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        Glide.with(binding.crystalImage).clear(binding.crystalImage)
        when (item) {
            is FilterableOriginalCrystalCollectionItemViewModel -> {
                binding.crystalImage.setImageResource(item.imageRes)
                binding.crystalName.text = item.baseLabel.asString(application)
            }
            is FilterableCustomCrystalCollectionItemViewModel -> {
                binding.crystalName.text = item.name.asString(application)
                val path = item.imageUrl
                if (path != null) {
                    Glide.with(binding.crystalImage).load(Firebase.storage.reference.child(path)).into(binding.crystalImage)
                } else {
                    binding.crystalImage.setImageDrawable(null)
                }
            }
        }
        binding.crystalImage.setOnClickListener { onImageClick(item.crystalId) }
        binding.root.setOnClickListener { onItemClick(item.crystalId) }
    }

    override fun getItemCount(): Int = items.size
}

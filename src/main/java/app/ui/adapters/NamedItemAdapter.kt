package app.ui.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** An adapter of named items; `SortComparator` kind 2 resolves their names with its context. */
abstract class NamedItemAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>()

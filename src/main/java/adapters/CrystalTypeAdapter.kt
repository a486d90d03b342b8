package adapters

import android.content.Context
import android.widget.ArrayAdapter

/** The crystal type dropdown of the add-crystal screen: one display name per row. */
class CrystalTypeAdapter(context: Context, names: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names)

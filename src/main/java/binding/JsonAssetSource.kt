package binding

import android.content.Context
import com.google.gson.Gson

/** Reads the app's JSON assets (the DI's `ContextProvider(context)`). */
class JsonAssetSource(val context: Context, val gson: Gson = Gson())

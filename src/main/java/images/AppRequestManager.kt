package images

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerTreeNode

/** The app's Glide request manager (Glide's generated API; no code generator runs here). */
class AppRequestManager(glide: Glide, lifecycle: Lifecycle, treeNode: RequestManagerTreeNode, context: Context) :
    RequestManager(glide, lifecycle, treeNode, context)

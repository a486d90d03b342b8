package datasource

import com.google.firebase.storage.FirebaseStorage

/** The Firebase Storage data source: custom crystal images are uploaded and deleted through it. */
class GsonConverterAdapter(val storage: FirebaseStorage = FirebaseStorage.getInstance())

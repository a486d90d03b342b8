// Stand-in for Firebase Storage's KTX extension (com.google.firebase.storage.ktx.storage), not
// served here.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage get() = FirebaseStorage.getInstance()

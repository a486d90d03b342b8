// Stand-in for Firebase Auth's older KTX extension (com.google.firebase.auth.ktx.auth), not served
// here: the same FirebaseAuth instance as com.google.firebase.auth.auth.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth get() = FirebaseAuth.getInstance()

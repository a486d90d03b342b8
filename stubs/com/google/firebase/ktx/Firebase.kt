// Stand-in for Firebase's older KTX entry point (com.google.firebase.ktx.Firebase), not served
// here; the services behind it are the same instances as through com.google.firebase.Firebase.
package com.google.firebase.ktx

object Firebase

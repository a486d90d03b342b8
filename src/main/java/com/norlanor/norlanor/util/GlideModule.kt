package com.norlanor.norlanor.util

import P5.i_2
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.e_2
import com.google.firebase.storage.StorageReference
import java.io.InputStream

class GlideModule : e_2() {
    override fun z(context: Context, glide: Glide, registry: Registry) {
        // Lets Glide accept a StorageReference as a model and read its data as an InputStream.
        registry.c(StorageReference::class.java, InputStream::class.java, i_2(3))
    }
}

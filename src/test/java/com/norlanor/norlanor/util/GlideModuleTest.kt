/*
 * Checks that Glide, through the app's module, loads a Firebase Storage reference: bytes uploaded
 * to one path must come back unchanged in the file Glide downloads.
 */
package com.norlanor.norlanor.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlideModuleTest {

    @Test
    fun glideLoadsAStoragePhotoThroughTheAppModule() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Clearing existing apps first lets initializeApp create the default app again within this
        // test process.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
        val reference = FirebaseStorage.getInstance().reference.child("users/u1/photo.jpg")
        val bytes = byteArrayOf(1, 2, 3, 4)

        // Storage and Glide futures may not be awaited on the main thread.
        var file: java.io.File? = null
        val worker = Thread {
            Tasks.await(reference.putBytes(bytes))
            file = Glide.with(context).downloadOnly().load(reference).submit().get()
        }
        worker.start()
        // join waits at most 20 seconds; if the worker hasn't finished, file is still null and the
        // !! below fails the test.
        worker.join(20_000)

        assertArrayEquals(bytes, file!!.readBytes())
    }
}

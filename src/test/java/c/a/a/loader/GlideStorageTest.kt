/*
 * Exercises the StorageReference loading that the Glide module registers. A load of an object
 * absent from the sample storage must reach the listener's onLoadFailed. StorageKey must treat two
 * references to one path as equal in equals, hashCode and the disk-cache digest.
 */
package c.a.a.loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elvenia.stickermaker.FirebaseFolder
import com.elvenia.stickermaker.idleUntil
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlideStorageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun missingFileReachesTheListenerAsAFailure() {
        FirebaseFolder()
        var failure: GlideException? = null
        (Glide.with(app) as GlideStickerRequestManager)
            .load(FirebaseStorage.getInstance().reference.child("CategoryImages/none.png"))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    failure = e
                    // Returning false leaves Glide to carry out its usual failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) = false
            })
            .into(sizedView())

        // The test passes once the failure callback has stored an exception.
        idleUntil { failure != null }
    }

    @Test
    fun referencesToOnePathGiveEqualCacheKeys() {
        val root = FirebaseStorage.getInstance().reference
        val first = FirebaseImageLoader.StorageKey(root.child("CategoryImages/a.png"))
        // This path is built in two child steps, while first uses one combined path; both name
        // CategoryImages/a.png.
        val second = FirebaseImageLoader.StorageKey(root.child("CategoryImages").child("a.png"))
        val other = FirebaseImageLoader.StorageKey(root.child("CategoryImages/b.png"))

        assertEquals(first, second)
        assertEquals(first.hashCode(), second.hashCode())
        assertNotEquals(first, other)
        // The disk-cache key is compared by the SHA-256 of the bytes each key writes through
        // updateDiskCacheKey.
        assertTrue(digest(first).contentEquals(digest(second)))
    }

    // Glide waits for a view's size before it loads.
    private fun sizedView() = ImageView(app).also { it.layout(0, 0, 16, 16) }

    /**
     * A fresh digest per key keeps the two byte streams apart.
     */
    private fun digest(key: FirebaseImageLoader.StorageKey): ByteArray =
        MessageDigest.getInstance("SHA-256").also { key.updateDiskCacheKey(it) }.digest()
}

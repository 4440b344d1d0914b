/*
 * Drives the editor's photo path: the add button asks for a camera capture, the test plays the
 * camera by writing a photo into the handed Uri, and the editor then cuts the picture out and
 * opens the eraser. The eraser's result comes back to the editor, which shows the cut-out large.
 * Native graphics mode gives real pixels when bitmaps are encoded, decoded and drawn. The @Before
 * hook runs before every test and empties FileProvider's cached roots, so each test's Uri resolves
 * inside that test's own files folder.
 */
package com.elvenia.stickermaker.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import app.sticker.data.StickerPack
import c.a.a.loader.ImageStore
import com.elvenia.stickermaker.FirebaseFolder
import com.elvenia.stickermaker.eraser.EraserActivity
import com.elvenia.stickermaker.idleUntil
import com.elvenia.stickermaker.malayalam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream
import java.time.Duration

// Camera -> segmentation -> eraser -> editor: the camera is another program, so the test plays it.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoCutOutTest {

    // FileProvider keeps the roots of its first use in a static map, but each Robolectric test has
    // its own files folder; a real app has one.
    @Before
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * Each call makes a fresh FirebaseFolder, which points the data reads at a new temp directory
     * holding one yellow sticker for the pack "pack".
     */
    private fun editor(): StickerEditActivity {
        FirebaseFolder().image("AllStickersStorage/pack/one.png", Color.YELLOW)
        val pack = StickerPack().apply { identifier = "pack"; name = "Pack"; folderName = "pack"; handleType = 1 }
        val intent = StickerEditActivity.createIntent(RuntimeEnvironment.getApplication(), pack)
        return Robolectric.buildActivity(StickerEditActivity::class.java, intent).setup().get()
    }

    // The add-image button, and the camera writing a 40 x 20 photo (left red, right blue) with the
    // given EXIF orientation into the file it was handed.
    private fun StickerEditActivity.takePhoto(orientation: Int) {
        // The click must start an ACTION_IMAGE_CAPTURE intent for a result; the test takes that
        // intent from the shadow instead of a real camera.
        findViewById<View>(R.id.ivAdd).performClick()
        val camera = shadowOf(this).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The output Uri is opened for writing through the content resolver, as a real camera app
        // would write to it.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        // clipRect limits the second fill to x 20 to 40, so the left half stays red and the right
        // half turns blue.
        Canvas(photo).apply { drawColor(Color.RED); clipRect(20, 0, 40, 20); drawColor(Color.BLUE) }
        contentResolver.openFileDescriptor(output, "w")!!.use { fd ->
            FileOutputStream(fd.fileDescriptor).use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        // The tag is written through the editor's photoPath, so the test relies on it naming the
        // same file as the output Uri.
        ExifInterface(photoPath!!).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$orientation"); saveAttributes() }
        // Hands RESULT_OK back to the editor on the capture intent, as the framework does when the
        // camera returns.
        shadowOf(this).receiveResult(camera.intent, Activity.RESULT_OK, null)
    }

    /**
     * JPEG changes colours a little, so every channel must be within 40. Example: expected blue
     * (0,0,255), actual (10,5,230) gives differences 10, 5 and 25, which all pass.
     */
    private fun near(expected: Int, actual: Int) = listOf(Color::red, Color::green, Color::blue, Color::alpha)
        .all { Math.abs(it(expected) - it(actual)) < 40 }

    @Test
    fun photoTurnedByItsExifOpensTheEraserWhoseCutOutTheEditorShowsLarge() {
        val editor = editor()
        editor.takePhoto(ExifInterface.ORIENTATION_ROTATE_270)
        idleUntil { shadowOf(editor).peekNextStartedActivityForResult() != null }
        val eraser = shadowOf(editor).nextStartedActivityForResult
        // Request code 0 is what the editor uses when it starts the eraser.
        assertEquals(0, eraser.requestCode)
        assertEquals(EraserActivity::class.java.name, eraser.intent.component!!.className)

        // turned a quarter to the left: the right (blue) half on top
        val picture = ImageStore.bitmap
        // Rotating by 270 swaps the sides, so the 40 x 20 photo becomes 20 x 40.
        assertEquals(20, picture.width)
        assertEquals(40, picture.height)
        assertTrue(near(Color.BLUE, picture.getPixel(10, 5)))
        assertTrue(near(Color.RED, picture.getPixel(10, 35)))
        val mask = ImageStore.mask
        // Reads all 800 mask pixels in one call, with a row stride of 20. The test expects each of
        // them to be opaque white.
        val maskPixels = IntArray(20 * 40).also { mask.getPixels(it, 0, 20, 0, 0, 20, 40) }
        assertTrue(maskPixels.all { it == Color.WHITE })

        // confirm in the eraser; the editor shows its cut-out large
        val erasing = Robolectric.buildActivity(EraserActivity::class.java, eraser.intent).setup().get()
        erasing.findViewById<View>(R.id.iv_done).performClick()
        // Gives any work that the done button posts 100 ms of looper time before the test checks
        // that the eraser finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(erasing.isFinishing)
        // Passes the eraser's own result code and data back to the editor, as the framework would.
        shadowOf(editor).receiveResult(eraser.intent, shadowOf(erasing).resultCode, shadowOf(erasing).resultIntent)
        val large = editor.findViewById<ImageView>(R.id.stickerMainImg)
        idleUntil { large.drawable != null }
        // Draws the view into a bitmap of the view's size, so the pixels read are the scaled
        // picture as it is shown.
        val shown = Bitmap.createBitmap(large.width, large.height, Bitmap.Config.ARGB_8888).also { large.draw(Canvas(it)) }
        assertTrue(near(Color.BLUE, shown.getPixel(shown.width / 2, shown.height / 4)))
        assertTrue(near(Color.RED, shown.getPixel(shown.width / 2, shown.height * 3 / 4)))
        // Alpha 0 near the left edge shows that the tall cut-out leaves that strip of the view
        // transparent.
        assertEquals(0, Color.alpha(shown.getPixel(2, shown.height / 2)))
    }

    @Test
    fun photoWithAnUnknownOrientationOpensNoEraser() {
        // EXIF orientations run from 1 to 8, so 9 lies outside that range.
        val editor = editor()
        editor.takePhoto(9)
        // No eraser start signals the end here, so the test waits until the view model's job has
        // no child coroutines left.
        idleUntil { editor.mlExecutionViewModel.viewModelJob.children.none() }
        // Drains anything that the finished job posted to the main thread before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(editor).nextStartedActivityForResult)
    }
}

package com.elvenia.stickermaker

import android.graphics.Bitmap
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** A Firebase data folder of the test's own, which the stand-ins read through firebase.stub.dir. */
class FirebaseFolder {
    /**
     * Each instance gets its own temporary folder, so files from one test never show up in
     * another.
     */
    val root: File = Files.createTempDirectory("firebase").toFile()

    init {
        System.setProperty("firebase.stub.dir", root.path)
    }

    fun collection(name: String, json: String) = write("firestore/$name.json").writeText(json)

    fun image(path: String, color: Int, size: Int = 8) {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        write("storage/$path").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun write(path: String) = File(root, path).also { it.parentFile!!.mkdirs() }
}

/** Runs the main looper until [done], as the app's Tasks and UI posts need it. */
fun idleUntil(done: () -> Boolean) {
    // Ten seconds at most; after that the wait fails with "timed out" and does not hang.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep gives background threads time to post their results before the next
        // check.
        Thread.sleep(5)
    }
}

/** Runs a suspend call off the main thread while the main looper keeps going. */
fun <T> onIo(block: suspend () -> T): T {
    // The block runs on the IO pool so the main looper stays free to idle; await is only called
    // once the block is complete, so runBlocking returns at once.
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    idleUntil { result.isCompleted }
    return runBlocking { result.await() }
}

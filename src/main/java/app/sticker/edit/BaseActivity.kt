/*
 * Base for the app's screens, providing a progress dialog, coroutine launchers, a yes/no dialog
 * and up navigation. Coroutines started by runOnIO and runOnUI run in lifecycleScope, so they are
 * cancelled when the activity is destroyed. Exceptions from the block are caught inside the
 * coroutine. showProgress and dismissProgress share the progressDialog field and are meant to be
 * called as a pair.
 */
package app.sticker.edit

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Holds the dialog from the latest showProgress call, and is null after dismissProgress.
     */
    private var progressDialog: ProgressDialog? = null
    fun showProgress(msg: String = "Loading...", cancelable: Boolean = false) {
        progressDialog = ProgressDialog(this).also {
            it.setMessage(msg)
        }
        progressDialog?.setCancelable(cancelable)
        progressDialog?.show()
    }

    /**
     * The block runs on the IO dispatcher, and an exception is only printed, so the caller gets no
     * failure result.
     */
    fun runOnIO(cb: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                cb()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun runOnUI(cb: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                cb()
            } catch (e: Exception) {
                // failures on the main thread are ignored
            }
        }
    }

    fun dismissProgress() {
        progressDialog?.dismiss()
        // Clearing the field makes a repeated dismissProgress call do nothing.
        progressDialog = null
    }

    fun showConfirmDialog(
        message: String,
        title: String,
        positive: (() -> Unit)?,
        negative: (() -> Unit)?
    ) {
        with(
            AlertDialog.Builder(
                this,
                android.R.style.Theme_Material_Light_Dialog
            )
        ) {
            setTitle(title)
            setMessage(message)
            setPositiveButton(android.R.string.yes, DialogClickListener(positive))
            setNegativeButton(android.R.string.no, DialogClickListener(negative))
            show()
        }
    }

    /**
     * Both buttons use this listener: it cancels the dialog first and then runs the action, and a
     * null action only closes the dialog.
     */
    class DialogClickListener(val action: (() -> Unit)?) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.cancel()
            action?.let { it() }
        }
    }

    /**
     * Up in the action bar acts like back, and returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

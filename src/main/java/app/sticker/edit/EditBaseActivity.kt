package app.sticker.edit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import app.sticker.content.StickerContentProvider

/**
 * Base of the share screen: hands a stored pack to WhatsApp and, when WhatsApp reports it added,
 * lets the screen reload its sticker set.
 */
abstract class EditBaseActivity : BaseActivity() {

    /**
     * The extras give the pack identifier and this provider's authority, which WhatsApp reads the
     * pack from. If no activity takes the action, a toast shows instead.
     */
    fun shareToWhatsApp(identifier: String, name: String) {
        val intent = Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
        intent.putExtra("sticker_pack_id", identifier)
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY)
        intent.putExtra("sticker_pack_name", name)
        try {
            startActivityForResult(intent, ADD_PACK)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This does nothing by default. Subclasses override it to refresh after a pack is added.
     */
    open fun loadStickerSet() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for ADD_PACK reloads. A cancel or any other request is ignored.
        if (requestCode == ADD_PACK && resultCode == RESULT_OK) {
            loadStickerSet()
        }
    }

    companion object {
        const val ADD_PACK = 200
    }
}

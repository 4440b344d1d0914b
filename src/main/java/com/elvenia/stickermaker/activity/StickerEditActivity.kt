/*
 * Runs the sticker editor screen: it pages through a pack's stickers, shows the chosen one large,
 * and lets the user lay text layers over it before rendering the drawing area into a 512 by 512
 * bitmap for SaveStickerCoroutine. onCreate reads the pack from the intent, lists its files from
 * Firebase Storage on an IO coroutine when handleType is 1, then builds the pager on the UI
 * thread. Text layers live in textLayers, and focusedTextIndex names the one being edited; the
 * color bar, color menu and save button act on these. A camera photo goes through the segmentation
 * view model to EraserActivity, whose result returns as request 0 and is shown from
 * ImageStore.bitmap. A badge counts entries of ImageStore.stickers whose selected flag is false
 * and opens StickerShareActivity with the whole list.
 */
package com.elvenia.stickermaker.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.segmentation.ImageSegmentationModelExecutor
import app.sticker.cropper.MLExecutionViewModel
import app.sticker.pager.await
import app.sticker.data.Sticker
import app.sticker.data.StickerPack
import app.sticker.edit.AdFailedListener
import app.sticker.edit.BaseActivity
import app.sticker.edit.StickerEditAdLoader
import app.sticker.edit.RemoveStickerListener
import app.sticker.edit.RotateTouchListener
import app.sticker.edit.SaveStickerCoroutine
import app.sticker.edit.ScaleTouchListener
import app.sticker.edit.SetPageRunnable
import app.sticker.edit.StickerTouchListener
import app.sticker.list.StickerPagerAdapter
import c.a.a.loader.GlideStickerRequestManager
import c.a.a.loader.ImageStore
import c.a.a.loader.Prefs
import com.bumptech.glide.Glide
import com.elvenia.stickermaker.eraser.EraserActivity
import com.elvenia.stickermaker.malayalam.R
import com.elvenia.stickermaker.ui.MultiViewPager
import com.divyanshu.colorseekbar.ColorSeekBar
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// The folder a saved sticker is kept in: the set id that SaveStickerCoroutine writes under.
private val Sticker.cacheFolderName: String?
    get() = stickerPackIdentifier

class StickerEditActivity : BaseActivity() {
    @JvmField
    var textLayers = mutableListOf<ViewGroup>()
    @JvmField
    var focusedTextIndex = -1
    var grabOffsetX = 0
    var grabOffsetY = 0
    @JvmField
    var touchStartX = 0f
    @JvmField
    var touchStartY = 0f
    @JvmField
    var textRotation = 0f
    @JvmField
    var textScale = 0f
    @JvmField
    var textX = 0f
    @JvmField
    var textY = 0f
    @JvmField
    var startRotation = 0f
    @JvmField
    var startAngle = 0.0
    @JvmField
    var currentAngle = 0.0
    /**
     * The set id this editor works in, read from preferences in onCreate.
     */
    @JvmField
    var stickerSetId: String? = null
    /**
     * Lets the pager's callback run its setup only on its first call.
     */
    var firstLoad = true
    /**
     * Set when a pack sticker is shown; while it is null, addText and the color picker do nothing,
     * so a camera image alone can't take text.
     */
    @JvmField
    var selectedSticker: Sticker? = null
    /**
     * True while the save button's show animation runs, so showSaveButton doesn't start it again.
     */
    var saveButtonAnimating = false
    var moveCount = 0
    // The photo the camera writes into, read back when its result arrives.
    var photoPath: String? = null
    /**
     * Filled by findViewCached; a null result isn't kept, because getOrPut calls findViewById
     * again when the stored value is null.
     */
    val viewCache = HashMap<Int, View?>()
    /**
     * Created on first use, after the activity exists; ViewModelProvider keeps one instance for
     * this activity across configuration changes.
     */
    val mlExecutionViewModel by lazy { ViewModelProvider(this).get(MLExecutionViewModel::class.java) }

    // The loading dialog is BaseActivity's progress dialog.
    fun showLoading() = showProgress()

    fun hideLoading() = dismissProgress()

    //Looks a view up once and caches it by id
    fun findViewCached(id: Int): View? = viewCache.getOrPut(id) { findViewById<View>(id) }

    // The add-image button: the camera takes a photo into a file of the app, shared with it
    // through the FileProvider of the manifest.
    fun dispatchTakePictureIntent() {
        // The same file name is used each time, so a new photo overwrites the last one.
        val photoFile = File(filesDir, "camera_photo.jpg")
        photoPath = photoFile.absolutePath
        // The authority must match the provider declared as packageName plus .fileprovider;
        // getUriForFile throws IllegalArgumentException if the file is outside that provider's
        // configured paths.
        val photoUri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", photoFile)
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        // Lets the camera app write the photo through the content URI.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
    }


    /**
     * With no sticker it loads the given bitmap, or the launcher icon when that is null; with a
     * sticker it records it as selectedSticker and picks asset or cloud loading by handleType.
     */
    fun showStickerImage(stickerInfo: Sticker?, stickerBitmap: Bitmap?) {

        val viewPager = findViewById<MultiViewPager>(R.id.viewPagerSticker)
        val mainImg = findViewById<ImageView>(R.id.stickerMainImg)
        if (stickerInfo == null) {
            // loading sticker from camera or,gallery
            Glide.with(viewPager.context)
                .run {
                    stickerBitmap?.let { load(it) } ?: load(R.mipmap.ic_launcher)
                }
                .into(mainImg)

        } else {
            // Has no effect until a text layer exists, since showSaveButton returns on an empty
            // list.
            showSaveButton()
            selectedSticker = stickerInfo;
            if (stickerInfo.handleType == 0) {
                val imageFile =
                    "file:///android_asset/${stickerInfo.stickerPackIdentifier}/${stickerInfo.imageFileName}"
                Glide.with(viewPager.context)
                    .load(Uri.parse(imageFile))
                    .into(mainImg)
            } else {
                val storageRef =
                    Firebase.storage.reference.child("AllStickersStorage").child(
                        stickerInfo.folderName
                    )
                        .child(stickerInfo.storageName)

                (Glide.with(viewPager.context) as GlideStickerRequestManager)
                    .load(storageRef)
                    .into(
                        mainImg
                    )
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Hides the badge when no entry of ImageStore.stickers has selected == false; otherwise shows
     * it with that count and the image of the last such entry, read from the cache folder.
     */
    fun refreshStickerSelectedLayout() {
        val selectedStickers = ImageStore.stickers.filter { it.selected == false }
        val isAnySelected = ImageStore.stickers.any { it.selected == false }
        val selectedLayout = findViewById<FrameLayout>(R.id.stickerSelectedContainer)
        if (!isAnySelected) {
            selectedLayout.visibility = View.GONE
            return
        }
        if (selectedLayout.visibility == View.GONE) {
            val anim: Animation =
                AnimationUtils.loadAnimation(applicationContext, R.anim.view_show)
            selectedLayout.visibility = View.VISIBLE
            selectedLayout.startAnimation(anim)
        }
        // last() can't throw here: the early return leaves only the case where the filtered list
        // has an entry.
        val nextSticker = selectedStickers.last()
        selectedLayout.setOnClickListener {
            // The list is filtered again on click, so the choice below uses ImageStore.stickers as
            // it is at that moment.
            runOnUI {
                val selectedStickers = ImageStore.stickers.filter { it.selected == false }
                // With one or two unselected entries and none marked selected, the current edit is
                // saved in mode 2 first, and the share screen opens 600 or 300 ms after those
                // saves.
                when (selectedStickers.size) {
                    1 -> {
                        if (ImageStore.stickers.none { it.selected == true }) {
                            saveSticker(2)
                            saveSticker(2)
                            delay(600)
                        }
                    }
                    2 -> {
                        if (ImageStore.stickers.none { it.selected == true }) {
                            saveSticker(2)
                            delay(300)
                        }
                    }
                }
                // The share screen gets a copy of the whole list, selected or not, as parcelables.
                val nextActivityIntent = Intent(this@StickerEditActivity, StickerShareActivity::class.java)
                nextActivityIntent.putParcelableArrayListExtra(
                    "ARG_STICKER_LIST",
                    ArrayList(ImageStore.stickers.toList())
                )
                startActivity(nextActivityIntent)
            }
        }
        selectedLayout.visibility = View.VISIBLE
        val tvCount = findViewById<TextView>(R.id.tvStickerCount)
        tvCount.text = "${selectedStickers.size}"

        Log.d(TAG, "New sticker path /" + nextSticker.cacheFolderName + "/" + nextSticker.imageFileName)
        val cacheSavePath = cacheDir.path + "/" + "sticker_packs"
        val rootPathDirectory = File(cacheSavePath)
        if (!rootPathDirectory.exists()) {
            // mkdir creates only this one level, not the set's subfolder.
            rootPathDirectory.mkdir()
        }
        val savedStickerPathPng =
            rootPathDirectory.path + "/" + nextSticker.cacheFolderName + "/" + nextSticker.imageFileName
        Log.d(TAG, "New sticker path $savedStickerPathPng")

        val viewPager = findViewById<MultiViewPager>(R.id.viewPagerSticker)
        // The preview goes into imgStickerCenter, not the stickerMainImg used by showStickerImage.
        val mainImg = findViewById<ImageView>(R.id.imgStickerCenter)
        Glide.with(viewPager.context)
            .load(File(savedStickerPathPng))
            .into(mainImg)

    }

    /**
     * Flattens the drawing area into a bitmap and hands it to SaveStickerCoroutine on an IO
     * coroutine, together with the mode.
     */
    suspend fun saveSticker(mode: Int) {
        // Mode 0 hides only the layer handles and line backgrounds; any other mode, such as the 2
        // used by the badge, also hides the main image and text boxes.
        setStickerControlsVisibility(View.GONE, mode)

        // Temporaral change UI to create final sticker
        findViewById<LinearLayout>(R.id.colorPickerLayout).visibility = View.GONE
        // A transparent background keeps the area around the sticker empty in the bitmap; the
        // draw_area color is set back right after drawing.
        findViewById<FrameLayout>(R.id.drawLayout).setBackgroundColor(Color.TRANSPARENT)

        // Create sticker from combine layers
        val stickerLayout = findViewById<FrameLayout>(R.id.drawLayout)
        // createBitmap throws IllegalArgumentException if the layout hasn't been measured yet,
        // since its width or height is then 0.
        var stickerImageBitmap = Bitmap.createBitmap(
            stickerLayout.width,
            stickerLayout.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(stickerImageBitmap)
        stickerLayout.draw(canvas)
        stickerLayout.setBackgroundResource(R.color.draw_area)
        val width = stickerImageBitmap.width
        val height = stickerImageBitmap.height
        val newWidth = 512f
        val newHeight =
            512f
        // Each axis is scaled on its own to 512 pixels, so a non-square area is stretched: 1080 by
        // 900 gives factors of about 0.474 and 0.569.
        val scaleWidth = newWidth / width
        val scaleHeight = newHeight / height
        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)
        // RECREATE THE NEW BITMAP
        stickerImageBitmap =
            Bitmap.createBitmap(stickerImageBitmap, 0, 0, width, height, matrix, false)
        // The bitmap goes into a Ref.ObjectRef holder, the form SaveStickerCoroutine takes, and
        // its body then runs inside this IO scope.
        runOnIO {
            val bitmapRef = Ref.ObjectRef<Bitmap>()
            bitmapRef.element = stickerImageBitmap
            val body = SaveStickerCoroutine(this@StickerEditActivity, bitmapRef, mode, null)
            @Suppress("UNCHECKED_CAST")
            (body as suspend CoroutineScope.() -> Unit)(this)
        }

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request 0 is the eraser started by the segmentation observer in onCreate; its
                // output is read from ImageStore.bitmap, not from the returned intent.
                0 -> {
                    showStickerImage(null, ImageStore.bitmap)
                }
                REQUEST_IMAGE_CAPTURE -> {
                    // The segmentation's result opens the eraser (see onCreate).
                    mlExecutionViewModel.onApplyModel(photoPath!!, ImageSegmentationModelExecutor())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_edit)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The !! throws when no set id is stored.
        stickerSetId = Prefs.prefs.getString("sticker_set_id", null)!!
        val colorSeekBar = findViewById<ColorSeekBar>(R.id.colorSeekBar)
        colorSeekBar.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(color: Int) {
                // Colors go only to the focused layer's tvText, and they also bring up the save
                // button.
                if (focusedTextIndex != -1) {
                    val tv: TextView = textLayers.get(focusedTextIndex).findViewById<View>(
                        R.id.tvText
                    ) as TextView
                    tv.setTextColor(color)
                    showSaveButton()
                }
            }
        })


        val addStickerImage = findViewById<ImageView>(R.id.ivAdd)
        addStickerImage.setOnClickListener { view ->
            dispatchTakePictureIntent()
        }
        // A non-null segmentation result opens the eraser as request 0; its bitmap and mask travel
        // through ImageStore, not through the intent.
        mlExecutionViewModel.tmpSegmentationResultLiveData.observe(this, Observer { result ->
            if (result != null) {
                ImageStore.bitmap = result.bitmap
                ImageStore.mask = result.mask
                startActivityForResult(Intent(this, EraserActivity::class.java), 0)
            }
        })
        val intent = intent
        // A missing pack leaves the title null and makes the !! in the IO block below throw.
        val stickerPack = intent.getParcelableExtra<StickerPack>("STICKER_PACK")
        title = stickerPack?.name
        showLoading()
        val adId = getString(R.string.prod_native_ad_id)
        // The native ad loads independently of the sticker list: StickerEditAdLoader receives it
        // and AdFailedListener is notified of a failed load.
        val adLoader = AdLoader.Builder(this, adId)
            .forUnifiedNativeAd(StickerEditAdLoader(this))
            .withAdListener(AdFailedListener())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
        runOnIO {
            // Packs with handleType 1 replace their sticker list with the files under
            // AllStickersStorage/<folderName>, each file name serving as both image name and
            // storage name; other packs keep the stickers they arrived with.
            if (stickerPack!!.handleType == 1) {
                val data = Firebase.storage.reference.child("AllStickersStorage")
                    .child(stickerPack.folderName)
                    .listAll()
                    .await()
                stickerPack.stickers = data.items.map {
                    Sticker(
                        it.name,
                        arrayListOf("\uD83D\uDE00", "\uD83D\uDE00", "\uD83D\uDE00"),
                        stickerPack.identifier,
                        stickerPack.identifier,
                        0L,
                        false,
                        false,
                        0L,
                        it.name,
                        stickerPack.folderName,
                        stickerPack.handleType, false, 1
                    )
                }.toMutableList()
            }
            // View work goes back to the UI thread, where the loading dialog closes and the pager
            // gets its adapter.
            runOnUI {
                hideLoading()
                val viewPager = findViewById<MultiViewPager>(R.id.viewPagerSticker)
                viewPager.adapter = StickerPagerAdapter(
                    supportFragmentManager,
                    stickerPack!!.stickers,
                    {
                        // On its first call only, this callback sets page 0 and runs
                        // SetPageRunnable for the pack; firstLoad blocks repeats.
                        if (firstLoad) {
                            firstLoad = false
                            runOnUiThread {
                                findViewById<MultiViewPager>(R.id.viewPagerSticker).currentItem = 0
                                SetPageRunnable(this@StickerEditActivity, stickerPack).run()
                            }
                        }
                    },
                    { position: Int, sticker: Sticker ->
                        findViewById<MultiViewPager>(R.id.viewPagerSticker).currentItem = position
                        // A tapped page becomes current and its sticker is shown large.
                        showStickerImage(sticker, null)
                    }
                )
                findViewById<MultiViewPager>(R.id.viewPagerSticker).setPageTransformer(false) { page, position ->
                    // Shrink pages as they move away from the center
                    val scale = 1f - 0.2f * abs(position).coerceAtMost(1f)
                    page.scaleX = scale
                    page.scaleY = scale
                }
            }
        }
        val cancelColorPicker = findViewById<ImageView>(R.id.ibCloseColorPicker)
        cancelColorPicker.setOnClickListener {
            findViewById<LinearLayout>(R.id.colorPickerLayout).visibility = View.GONE
        }

        val btnSave = findViewById<LinearLayout>(R.id.ivSaveSticker)
        // Runs in a UI coroutine because saveSticker suspends and reads views; mode 0 keeps the
        // main image and text in the render.
        btnSave.setOnClickListener { runOnUI { saveSticker(0) } }
        // Draws the badge from whatever ImageStore.stickers holds when the screen opens.
        refreshStickerSelectedLayout()
    }

    private fun addText() {
        if (selectedSticker != null) {
            // The new layer's index is the list size before adding; the close and drag listeners
            // keep that number.
            val index = textLayers.size
            // Inflated against drawLayout for its layout params but not attached; focusTextLayer
            // adds it to drawLayout.
            val layout = layoutInflater.inflate(
                R.layout.text_layout,
                findViewById<View>(R.id.drawLayout) as FrameLayout,
                false
            ) as FrameLayout
            // From API 30 (Android 11) a toast with the layout_toast view is shown at the top;
            // older versions show the msg_add_text string in the center.
            val toast =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Toast(this).apply {
                        view = LayoutInflater.from(this@StickerEditActivity)
                            .inflate(R.layout.layout_toast, null)
                        setDuration(Toast.LENGTH_LONG)
                        setGravity(Gravity.TOP, 0, 0)
                        setMargin(0f, 0f)
                    }
                } else {
                    Toast.makeText(this, R.string.msg_add_text, Toast.LENGTH_LONG)
                        .apply { setGravity(Gravity.CENTER, 0, 0) }
                }

            toast.show()
            val closeTextButton =
                layout.findViewById<View>(R.id.ivClose)
            val rotateTextButton =
                layout.findViewById<View>(R.id.ivRotate)
            val scaleTextButton =
                layout.findViewById<View>(R.id.ivScale)
            closeTextButton.setOnClickListener(
                RemoveStickerListener(
                    this,
                    index,
                    layout
                )
            )
            layout.setOnClickListener { }
            layout.setOnTouchListener(StickerTouchListener(this, index))
            rotateTextButton.setOnTouchListener(RotateTouchListener(this, layout))
            scaleTextButton.setOnTouchListener(ScaleTouchListener(this, layout, scaleTextButton))
            val textContainer = layout.findViewById<FrameLayout>(R.id.textContainer)
            // Copies the inflated params to set margins that put the layer's top-left corner at
            // the middle of the drawing area, e.g. 540, 450 for an area of 1080 by 900.
            val params = FrameLayout.LayoutParams(layout.layoutParams)
            val layoutDraw = findViewById<View>(R.id.drawLayout) as FrameLayout
            params.leftMargin = layoutDraw.width / 2
            params.topMargin = layoutDraw.height / 2
            layout.layoutParams = params
            textLayers.add(layout)
            // Shown once the layer is in the list: showSaveButton needs a text layer.
            showSaveButton()
            focusTextLayer(index)
        }
    }

    // Returns true when the open color picker was closed
    private fun editColor(): Boolean {
        val linearLayout = findViewById<LinearLayout>(R.id.colorPickerLayout)
        if (linearLayout.visibility == View.VISIBLE) {
            linearLayout.visibility = View.GONE
            return true
        }
        // Opens the picker only when a sticker is shown and a text layer has focus.
        if (selectedSticker != null && focusedTextIndex != -1) {
            linearLayout.visibility = View.VISIBLE
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuAddText -> addText()
            // Only closing the picker consumes the item; every other case, adding text included,
            // goes on to the superclass.
            R.id.menuSelectColor -> if (editColor()) return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sticker_edit, menu)
        return true
    }

    /**
     * Hides the keyboard for the previously focused layer, raises textLayers[index] to the top,
     * opens the keyboard on its EditText and mirrors typing into its TextView.
     */
    fun focusTextLayer(index: Int) {
        if (focusedTextIndex != -1) {
            val oldTextLayer = textLayers[focusedTextIndex]

            val oldText: TextView = oldTextLayer.findViewById<View>(
                R.id.tvText
            ) as TextView
            oldText.clearFocus()
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(oldText.windowToken, 0)
        }
        val layout = textLayers[index]
        val drawingLayout = findViewById<View>(R.id.drawLayout) as FrameLayout
        // removeView then addView puts the layer last among drawLayout's children, so it draws
        // above the others; for a new layer removeView has nothing to remove.
        drawingLayout.removeView(layout)
        drawingLayout.addView(layout)
        val text: TextView = layout.findViewById<View>(
            R.id.tvText
        ) as TextView
        val edit: EditText = layout.findViewById<View>(
            R.id.etText
        ) as EditText
        edit.requestFocus()
        edit.isFocusableInTouchMode = true
        val imm1 =
            edit.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm1.showSoftInput(edit, 0)
        // Each call adds another watcher to this EditText; all of them copy the typed text into
        // tvText.
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                text.text = s
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Set last so the block above still sees the previous index.
        focusedTextIndex = index
    }

    fun asTextView(view: View): TextView {
        return view as TextView
    }

    fun showSaveButton() {
        // The button stays hidden until at least one text layer exists.
        if (textLayers.isEmpty()) return
        if (saveButtonAnimating) return
        val saveSticker = findViewById<LinearLayout>(R.id.ivSaveSticker)
        // Animates only from GONE; a button already shown is left as is.
        if (saveSticker.visibility == View.GONE) {
            val anim: Animation =
                AnimationUtils.loadAnimation(applicationContext, R.anim.view_show)
            saveSticker.visibility = View.VISIBLE
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    saveButtonAnimating = false
                }

                override fun onAnimationStart(animation: Animation) {
                    saveButtonAnimating = true
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            saveSticker.startAnimation(anim)
        }
    }

    /**
     * Sets the handles of each text layer to the given visibility; mode 0 leaves the main image
     * and text boxes alone, any other mode applies the visibility to them too.
     */
    fun setStickerControlsVisibility(visibility: Int, mode: Int) {
        if (mode != 0) {
            val mainImg = findViewById<ImageView>(R.id.stickerMainImg)
            mainImg.visibility = visibility
        }
        for (textLayer in textLayers) {
            val closeTextButton = textLayer.findViewById<View>(
                R.id.ivClose
            )
            val rotateTextButton = textLayer.findViewById<View>(
                R.id.ivRotate
            )
            val scaleTextButton = textLayer.findViewById<View>(
                R.id.ivScale
            )
            val textLine = textLayer.findViewById<ViewGroup>(
                R.id.textContainer
            )
            if (mode != 0) {
                textLine.visibility = visibility
            }
            // The bg_sticker_line background is removed whenever hiding, in every mode, so it
            // isn't drawn into the saved bitmap.
            if (visibility == View.GONE) {
                textLine.background = null
            } else {
                textLine.setBackgroundResource(R.drawable.bg_sticker_line)
            }
            closeTextButton.visibility = visibility
            rotateTextButton.visibility = visibility
            scaleTextButton.visibility = visibility
        }
    }

    companion object {
        @JvmField
        val TAG: String = StickerEditActivity::class.java.getSimpleName()
        /**
         * Request code for the camera; the eraser uses 0.
         */
        const val REQUEST_IMAGE_CAPTURE = 1

        // The editor on a pack, as the pack list opens it.
        @JvmStatic
        fun createIntent(context: Context, pack: StickerPack): Intent =
            Intent(context, StickerEditActivity::class.java).putExtra("STICKER_PACK", pack)
    }
}

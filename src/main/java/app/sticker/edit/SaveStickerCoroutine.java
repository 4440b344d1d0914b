/*
 * invokeSuspend compresses the bitmap held in the shared Ref into
 * <cache>/sticker_packs/<stickerSetId>/<random UUID>.webp. It builds a copy of the activity's
 * selected sticker that points at that file, then queues a nested task through runOnUI. That task
 * calls setStickerControlsVisibility, adds the copy to ImageStore.stickers only when the file was
 * written, and refreshes the selected layout when mode is 0. Nothing in the body suspends, so a
 * single invokeSuspend call does the whole save.
 */
package app.sticker.edit;

import android.content.Context;
import android.graphics.Bitmap;

import app.sticker.data.Sticker;
import c.a.a.loader.ImageStore;

import com.elvenia.stickermaker.activity.StickerEditActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Writes the edited bitmap as a WebP file and adds a copy of the current sticker pointing at it.
 */
public final class SaveStickerCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StickerEditActivity activity;
    public final Ref.ObjectRef bitmapRef;
    /**
     * 0 leaves the copy visible and refreshes the selected layout afterwards; any other value
     * hides the copy and skips that refresh.
     */
    public final int mode;

    public SaveStickerCoroutine(StickerEditActivity stickerEditActivity, Ref.ObjectRef objectRef, int mode, Continuation continuation) {
        super(2, continuation);
        this.activity = stickerEditActivity;
        this.bitmapRef = objectRef;
        this.mode = mode;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Runs the body of a fresh instance directly on the calling thread, so Unit comes back
        // only after the file is saved and the UI task is queued.
        SaveStickerCoroutine saveStickerCoroutine = new SaveStickerCoroutine(this.activity, this.bitmapRef, this.mode, completion);
        Unit unit = Unit.INSTANCE;
        saveStickerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String uuid = UUID.randomUUID().toString();
        Context context = this.activity;
        Bitmap bitmap = (Bitmap) this.bitmapRef.element;
        String stickerId = this.activity.stickerSetId;
        Bitmap.CompressFormat format;
        // Fall back to WEBP where WEBP_LOSSY does not exist
        try {
            format = Bitmap.CompressFormat.WEBP_LOSSY;
        } catch (NoSuchFieldError e) {
            format = Bitmap.CompressFormat.WEBP;
        }
        StringBuilder pathBuilder = new StringBuilder();
        File cacheDir = context.getCacheDir();
        File packsDir = new File(cacheDir.getPath() + "/sticker_packs");
        // mkdir makes one level only, so the packs directory must exist before the set directory.
        // If either is still missing, createNewFile throws IOException and nothing is added.
        if (!packsDir.exists()) {
            packsDir.mkdir();
        }
        // Example: a cache dir of /c and stickerSetId 7 give /c/sticker_packs/7/<uuid>.webp.
        String stickerDirPath = pathBuilder.append(packsDir.getPath()).append('/').append(stickerId).toString();
        File stickerDir = new File(stickerDirPath);
        if (!stickerDir.exists()) {
            stickerDir.mkdir();
        }
        boolean written = false;
        try {
            File stickerFile = new File(stickerDirPath + "/" + uuid + ".webp");
            stickerFile.createNewFile();
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // The second argument is the quality on the 0 to 100 scale.
            bitmap.compress(format, 2, byteStream);
            byte[] bytes = byteStream.toByteArray();
            try (FileOutputStream fileStream = new FileOutputStream(stickerFile)) {
                fileStream.write(bytes);
                fileStream.flush();
            }
            written = true;
        } catch (IOException e) {
            // Only IOException is caught here, so after a failed write the UI task still runs and
            // restores the controls.
            e.printStackTrace();
        }
        // A sticker is added only when its file was written.
        final boolean saved = written;
        Sticker currentSticker = this.activity.selectedSticker;
        // Copy of the current sticker; the last two fields take their default values
        Sticker copy = new Sticker(currentSticker.imageFileName, currentSticker.emojis, currentSticker.stickerPackIdentifier,
                currentSticker.oldStickerPackIdentifier, currentSticker.size, currentSticker.isFree, currentSticker.selected,
                currentSticker.id, currentSticker.storageName, currentSticker.folderName,
                currentSticker.handleType, false, 0, 6144);
        // The copy moves to the current set and the new file, and the shared UUID ties the file
        // written to the sticker that is added.
        copy.stickerPackIdentifier = this.activity.stickerSetId;
        copy.imageFileName = uuid + ".webp";
        if (this.mode != 0) {
            copy.isHidden = true;
        }

        // Its invoke and invokeSuspend do the same steps, reading saved and copy as captured from
        // the enclosing call.
        final class StickerAddedTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public StickerAddedTask(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                SaveStickerCoroutine coroutine = SaveStickerCoroutine.this;
                coroutine.activity.setStickerControlsVisibility(0, coroutine.mode);
                if (saved) {
                    ImageStore.stickers.add(copy);
                }
                if (coroutine.mode == 0) {
                    coroutine.activity.refreshStickerSelectedLayout();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                SaveStickerCoroutine.this.activity.setStickerControlsVisibility(0, SaveStickerCoroutine.this.mode);
                if (saved) {
                    ImageStore.stickers.add(copy);
                }
                if (SaveStickerCoroutine.this.mode == 0) {
                    SaveStickerCoroutine.this.activity.refreshStickerSelectedLayout();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new StickerAddedTask(completion);
            }
        }

        // The task is built with a null completion; when and where it runs is left to runOnUI.
        this.activity.runOnUI(new StickerAddedTask(null));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SaveStickerCoroutine(this.activity, this.bitmapRef, this.mode, completion);
    }
}

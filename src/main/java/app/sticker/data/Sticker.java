/*
 * Describes one sticker of a pack, readable from JSON through Gson and passable between Android
 * components as a Parcelable. The thirteen-argument constructor sets every field as given. The
 * fourteen-argument one swaps in per-argument defaults chosen by a bit mask, and the no-argument
 * form uses that mask to take every default. writeToParcel and StickerCreator must handle fields
 * in exactly the same order.
 */
package app.sticker.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Sticker implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild Sticker objects from a Parcel.
     */
    public static final Creator<Sticker> CREATOR = new StickerCreator();
    /**
     * Only emojis and imageFileName carry explicit JSON keys; the other fields are matched by
     * their Java names.
     */
    @SerializedName("emojis")
    public List<String> emojis;
    public String folderName;
    public int handleType;
    public Long id;
    @SerializedName("image_file")
    public String imageFileName;
    public int imageDataVersion;
    public boolean isFree;
    public boolean isHidden;
    public String oldStickerPackIdentifier;
    public boolean selected;
    public long size;
    public String stickerPackIdentifier;
    public String storageName;

    public Sticker() {
        // 8191 is 0x1FFF with all thirteen flag bits set, so every argument is replaced.
        // References become null, numbers zero, flags false, storageName and folderName empty, and
        // imageDataVersion 1.
        this(null, null, null, null, 0L, false, false, null, null, null, 0, false, 0, 8191);
    }

    public Sticker(String imageFileName, List<String> emojis, String stickerPackIdentifier, String oldStickerPackIdentifier, long size, boolean isFree, boolean selected, Long id, String storageName, String folderName, int handleType, boolean isHidden, int imageDataVersion) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
        this.stickerPackIdentifier = stickerPackIdentifier;
        this.oldStickerPackIdentifier = oldStickerPackIdentifier;
        this.size = size;
        this.isFree = isFree;
        this.selected = selected;
        this.id = id;
        this.storageName = storageName;
        this.folderName = folderName;
        this.handleType = handleType;
        this.isHidden = isHidden;
        this.imageDataVersion = imageDataVersion;
    }

    // Each set bit in defaultFlags replaces the matching argument with its default value
    public Sticker(String imageFileName, // 1
        List emojis, // 2
        String stickerPackIdentifier, // 4
        String oldStickerPackIdentifier, // 8
        long size, // 16
        boolean isFree, // 32
        boolean selected, // 64
        Long id, // 128
        String storageName, // 256
        String folderName, // 512
        int handleType, // 1024
        boolean isHidden, // 2048
        int imageDataVersion, // 4096
        int defaultFlags) {
        // For example, defaultFlags 4352 (256 + 4096) sets storageName to "" and imageDataVersion
        // to 1, passing every other argument through unchanged.
        this((defaultFlags & 1) != 0 ? null : imageFileName, // 1
                (defaultFlags & 2) != 0 ? null : emojis,// 2
                (defaultFlags & 4) != 0 ? null : stickerPackIdentifier,// 4
                (defaultFlags & 8) != 0 ? null : oldStickerPackIdentifier,// 8
                (defaultFlags & 16) != 0 ? 0L : size,// 16
                (defaultFlags & 32) != 0 ? false : isFree,// 32
                (defaultFlags & 64) != 0 ? false : selected,// 64
                (defaultFlags & 128) != 0 ? null : id,// 128
                (defaultFlags & 256) != 0 ? "" : storageName,// 256
                (defaultFlags & 512) != 0 ? "" : folderName,// 512
                (defaultFlags & 1024) != 0 ? 0 : handleType,// 1024
                (defaultFlags & 2048) != 0 ? false : isHidden,// 2048
                (defaultFlags & 4096) != 0 ? 1 : imageDataVersion);// 4096
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sticker)) {
            return false;
        }
        Sticker sticker = (Sticker) other;
        // Reference fields use null-safe equality and primitives use ==, so two stickers built
        // from the same values compare equal.
        return Intrinsics.areEqual(this.imageFileName, sticker.imageFileName) &&
                Intrinsics.areEqual(this.emojis, sticker.emojis) &&
                Intrinsics.areEqual(this.stickerPackIdentifier, sticker.stickerPackIdentifier) &&
                Intrinsics.areEqual(this.oldStickerPackIdentifier, sticker.oldStickerPackIdentifier) &&
                this.size == sticker.size &&
                this.isFree == sticker.isFree &&
                this.selected == sticker.selected &&
                Intrinsics.areEqual(this.id, sticker.id) &&
                Intrinsics.areEqual(this.storageName, sticker.storageName) &&
                Intrinsics.areEqual(this.folderName, sticker.folderName) &&
                this.handleType == sticker.handleType &&
                this.isHidden == sticker.isHidden &&
                this.imageDataVersion == sticker.imageDataVersion;
    }

    @Override
    public int hashCode() {
        int result = this.imageFileName != null ? this.imageFileName.hashCode() : 0;
        result = result * 31 + (this.emojis != null ? this.emojis.hashCode() : 0);
        result = result * 31 + (this.stickerPackIdentifier != null ? this.stickerPackIdentifier.hashCode() : 0);
        result = result * 31 + (this.oldStickerPackIdentifier != null ? this.oldStickerPackIdentifier.hashCode() : 0);
        // Long.hashCode folds the upper and lower 32 bits of size into one int.
        result = result * 31 + Long.hashCode(this.size);
        result = result * 31 + (this.isFree ? 1 : 0);
        result = result * 31 + (this.selected ? 1 : 0);
        result = result * 31 + (this.id != null ? this.id.hashCode() : 0);
        result = result * 31 + (this.storageName != null ? this.storageName.hashCode() : 0);
        result = result * 31 + (this.folderName != null ? this.folderName.hashCode() : 0);
        result = result * 31 + this.handleType;
        result = result * 31 + (this.isHidden ? 1 : 0);
        return result * 31 + this.imageDataVersion;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The last label is image_data_version rather than the Java field name.
        sb.append("Sticker(imageFileName=").append(this.imageFileName).append(", emojis=").append(this.emojis).append(", stickerPackIdentifier=").append(this.stickerPackIdentifier).append(", oldStickerPackIdentifier=").append(this.oldStickerPackIdentifier).append(", size=").append(this.size).append(", isFree=").append(this.isFree).append(", selected=").append(this.selected).append(", id=").append(this.id).append(", storageName=").append(this.storageName).append(", folderName=").append(this.folderName).append(", handleType=").append(this.handleType).append(", isHidden=").append(this.isHidden).append(", image_data_version=").append(this.imageDataVersion).append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageFileName);
        // A null emojis list is written as a negative length marker, and createStringArrayList
        // reads it back as null.
        dest.writeStringList(this.emojis);
        dest.writeString(this.stickerPackIdentifier);
        dest.writeString(this.oldStickerPackIdentifier);
        dest.writeLong(this.size);
        // Booleans travel as int 1 or 0 and are restored with != 0.
        dest.writeInt(this.isFree ? 1 : 0);
        dest.writeInt(this.selected ? 1 : 0);
        // A Parcel long cannot express null, so a presence flag precedes the id. A null id writes
        // just 0, while id 5 writes 1 followed by the long 5.
        Long id = this.id;
        if (id != null) {
            dest.writeInt(1);
            dest.writeLong(id);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(this.storageName);
        dest.writeString(this.folderName);
        dest.writeInt(this.handleType);
        dest.writeInt(this.isHidden ? 1 : 0);
        dest.writeInt(this.imageDataVersion);
    }

    public static final class StickerCreator implements Creator<Sticker> {
        @Override
        public Sticker createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so these reads consume the parcel in the
            // same order writeToParcel filled it. This includes reading the id flag before the
            // optional long.
            return new Sticker(parcel.readString(), parcel
                    .createStringArrayList(), parcel.readString(), parcel
                    .readString(), parcel.readLong(), parcel
                    .readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0 ? Long.valueOf(parcel
                            .readLong()) : null,
                    parcel.readString(), parcel.readString(), parcel
                    .readInt(), parcel.readInt() != 0, parcel
                    .readInt());
        }

        @Override
        public Sticker[] newArray(int size) {
            // Used by Android when a Sticker array is read from a Parcel.
            return new Sticker[size];
        }
    }
}

/*
 * Holds one sticker pack's metadata and its list of stickers, with Gson @SerializedName keys for
 * JSON mapping, and moves between Android components as a Parcelable. writeToParcel and
 * StickerPackCreator.createFromParcel must handle the fields in exactly the same order, with the
 * sticker list encoded as a count followed by each sticker's own record. The defaultsMask
 * constructor fills chosen fields with defaults and forwards to the full constructor, and the
 * no-argument constructor uses it to build an all-default pack. equals, hashCode and toString each
 * cover all nineteen fields.
 */
package app.sticker.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class StickerPack implements Parcelable {

    /**
     * The JSON keys are snake_case strings while the Java fields are camelCase, so renaming a
     * field leaves the mapping intact, but changing a key string changes which JSON property fills
     * the field.
     */
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("name")
    public String name;
    @SerializedName("publisher")
    public String publisher;
    @SerializedName("tray_image_file")
    public String trayImageFile;
    @SerializedName("publisher_email")
    public String publisherEmail;
    @SerializedName("publisher_website")
    public String publisherWebsite;
    @SerializedName("privacy_policy_website")
    public String privacyPolicyWebsite;
    @SerializedName("license_agreement_website")
    public String licenseAgreementWebsite;
    @SerializedName("image_data_version")
    public String imageDataVersion;
    @SerializedName("avoid_cache")
    public boolean avoidCache;
    @SerializedName("ios_app_store_link")
    public String iosAppStoreLink;
    /**
     * writeToParcel calls size() on this list, and the defaults constructor supplies a fresh empty
     * ArrayList when bit 2048 is set.
     */
    @SerializedName("stickers")
    public List<Sticker> stickers;
    @SerializedName("total_size")
    public long totalSize;
    @SerializedName("android_play_store_link")
    public String androidPlayStoreLink;
    @SerializedName("is_whitelisted")
    public boolean isWhitelisted;
    public String storageName;
    public String folderName;

    public int handleType;

    public List<String> languages;

    public StickerPack() {
        // 524287 is 2^19 - 1, one bit per field, so every field takes its default: identifier,
        // storageName and folderName "", stickers a new empty list, handleType 0, languages EmptyList.INSTANCE,
        // and the rest null, false or 0.
        this(null, null, null, null, null, null, null, null, null, false, null, null, 0, null, false, null, null, 0, null, 524287);
    }

    /**
     * Stores every argument as given, so the pack shares the caller's stickers and languages list
     * objects rather than copies of them.
     */
    public StickerPack(String identifier, String name, String publisher, String trayImageFile, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, String imageDataVersion, boolean avoidCache, String iosAppStoreLink, List<Sticker> stickers, long totalSize, String androidPlayStoreLink, boolean isWhitelisted, String storageName, String folderName, int handleType, List<String> languages) {

        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.iosAppStoreLink = iosAppStoreLink;
        this.stickers = stickers;
        this.totalSize = totalSize;
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.isWhitelisted = isWhitelisted;
        this.storageName = storageName;
        this.folderName = folderName;
        this.handleType = handleType;
        this.languages = languages;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild a StickerPack from a Parcel;
     * StickerPackCreator does the reading.
     */
    public static final Parcelable.Creator<StickerPack> CREATOR = new StickerPackCreator();

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because the pack writes no file descriptors into the parcel.
        return 0;
    }

    // applies default values selected by the bits of defaultsMask
    public StickerPack(String identifier, String name, String publisher, String trayImageFile, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, String imageDataVersion, boolean avoidCache, String iosAppStoreLink, List<Sticker> stickers, long totalSize, String androidPlayStoreLink, boolean isWhitelisted, String storageName, String folderName, int handleType, List<String> languages, int defaultsMask) {
        // Each bit, from 1 for identifier up to 262144 for languages, replaces one argument with
        // its default in parameter order. Example: defaultsMask 2049 is 1 + 2048, so identifier
        // becomes "" and stickers a new empty ArrayList, while the other seventeen fields keep the
        // passed values. Defaults are "" for identifier, storageName and folderName, null for the
        // other strings, false, 0 or 0L for primitives, and EmptyList.INSTANCE for languages.
        this((defaultsMask & 1) != 0 ? "" : identifier, (defaultsMask & 2) != 0 ? null : name, (defaultsMask & 4) != 0 ? null : publisher, (defaultsMask & 8) != 0 ? null : trayImageFile, (defaultsMask & 16) != 0 ? null : publisherEmail, (defaultsMask & 32) != 0 ? null : publisherWebsite, (defaultsMask & 64) != 0 ? null : privacyPolicyWebsite, (defaultsMask & 128) != 0 ? null : licenseAgreementWebsite, (defaultsMask & 256) != 0 ? null : imageDataVersion, (defaultsMask & 512) != 0 ? false : avoidCache, (defaultsMask & 1024) != 0 ? null : iosAppStoreLink, (defaultsMask & 2048) != 0 ? new ArrayList() : stickers, (defaultsMask & 4096) != 0 ? 0L : totalSize, (defaultsMask & 8192) != 0 ? null : androidPlayStoreLink, (defaultsMask & 16384) != 0 ? false : isWhitelisted, (32768 & defaultsMask) != 0 ? "" : storageName, (65536 & defaultsMask) != 0 ? "" : folderName, (defaultsMask & 131072) != 0 ? 0 : handleType, (defaultsMask & 262144) != 0 ? EmptyList.INSTANCE : languages);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel throws here, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.identifier);
        parcel.writeString(this.name);
        parcel.writeString(this.publisher);
        parcel.writeString(this.trayImageFile);
        parcel.writeString(this.publisherEmail);
        parcel.writeString(this.publisherWebsite);
        parcel.writeString(this.privacyPolicyWebsite);
        parcel.writeString(this.licenseAgreementWebsite);
        parcel.writeString(this.imageDataVersion);
        // Booleans travel as int 1 or 0; the reader turns any nonzero int back into true.
        parcel.writeInt(this.avoidCache ? 1 : 0);
        parcel.writeString(this.iosAppStoreLink);
        List<Sticker> stickers = this.stickers;
        // The count is written first so the reader knows how many sticker records to read back
        // before totalSize.
        parcel.writeInt(stickers.size());
        for (Sticker sticker : stickers) {
            // Each sticker writes its own fields inline with flags 0, so its layout sits between
            // the count and totalSize and must match what Sticker.CREATOR reads.
            sticker.writeToParcel(parcel, 0);
        }
        parcel.writeLong(this.totalSize);
        parcel.writeString(this.androidPlayStoreLink);
        parcel.writeInt(this.isWhitelisted ? 1 : 0);
        parcel.writeString(this.storageName);
        parcel.writeString(this.folderName);
        parcel.writeInt(this.handleType);
        // Read back with createStringArrayList, so after a round trip languages is an ArrayList
        // even if it started as EmptyList.INSTANCE.
        parcel.writeStringList(this.languages);
    }

    @Override // java.lang.Object
    public String toString() {
        // Produces StickerPack(identifier=..., name=..., ..., languages=...) in field order; null
        // fields print as null and the stickers list prints through its own toString.
        StringBuilder builder = new StringBuilder("StickerPack(identifier=");
        builder.append(this.identifier);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", publisher=");
        builder.append(this.publisher);
        builder.append(", trayImageFile=");
        builder.append(this.trayImageFile);
        builder.append(", publisherEmail=");
        builder.append(this.publisherEmail);
        builder.append(", publisherWebsite=");
        builder.append(this.publisherWebsite);
        builder.append(", privacyPolicyWebsite=");
        builder.append(this.privacyPolicyWebsite);
        builder.append(", licenseAgreementWebsite=");
        builder.append(this.licenseAgreementWebsite);
        builder.append(", imageDataVersion=");
        builder.append(this.imageDataVersion);
        builder.append(", avoidCache=");
        builder.append(this.avoidCache);
        builder.append(", iosAppStoreLink=");
        builder.append(this.iosAppStoreLink);
        builder.append(", stickers=");
        builder.append(this.stickers);
        builder.append(", totalSize=");
        builder.append(this.totalSize);
        builder.append(", androidPlayStoreLink=");
        builder.append(this.androidPlayStoreLink);
        builder.append(", isWhitelisted=");
        builder.append(this.isWhitelisted);
        builder.append(", storageName=");
        builder.append(this.storageName);
        builder.append(", folderName=");
        builder.append(this.folderName);
        builder.append(", handleType=");
        builder.append(this.handleType);
        builder.append(", languages=");
        builder.append(this.languages);
        builder.append(")");
        return builder.toString();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Identical references return true at once; otherwise the other object must be a
        // StickerPack whose nineteen fields all match, with Intrinsics.areEqual treating two nulls
        // as equal and comparing lists element by element through their equals.
        if (this != obj) {
            if (obj instanceof StickerPack) {
                StickerPack stickerPack = (StickerPack) obj;
                if (Intrinsics.areEqual(this.identifier, stickerPack.identifier) && Intrinsics.areEqual(this.name, stickerPack.name) && Intrinsics.areEqual(this.publisher, stickerPack.publisher) && Intrinsics.areEqual(this.trayImageFile, stickerPack.trayImageFile) && Intrinsics.areEqual(this.publisherEmail, stickerPack.publisherEmail) && Intrinsics.areEqual(this.publisherWebsite, stickerPack.publisherWebsite) && Intrinsics.areEqual(this.privacyPolicyWebsite, stickerPack.privacyPolicyWebsite) && Intrinsics.areEqual(this.licenseAgreementWebsite, stickerPack.licenseAgreementWebsite) && Intrinsics.areEqual(this.imageDataVersion, stickerPack.imageDataVersion) && this.avoidCache == stickerPack.avoidCache && Intrinsics.areEqual(this.iosAppStoreLink, stickerPack.iosAppStoreLink) && Intrinsics.areEqual(this.stickers, stickerPack.stickers) && this.totalSize == stickerPack.totalSize && Intrinsics.areEqual(this.androidPlayStoreLink, stickerPack.androidPlayStoreLink) && this.isWhitelisted == stickerPack.isWhitelisted && Intrinsics.areEqual(this.storageName, stickerPack.storageName) && Intrinsics.areEqual(this.folderName, stickerPack.folderName) && this.handleType == stickerPack.handleType && Intrinsics.areEqual(this.languages, stickerPack.languages)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Builds the hash as a chain in field order, matching the fields equals compares: each
        // step adds one field's hash, 0 for null, 1 or 0 for a boolean, Long.hashCode for
        // totalSize and the raw int for handleType, then multiplies by 31 before the next field,
        // so equal packs hash alike.
        String identifier = this.identifier;
        int afterIdentifier = (identifier != null ? identifier.hashCode() : 0) * 31;
        String name = this.name;
        int afterName = (afterIdentifier + (name != null ? name.hashCode() : 0)) * 31;
        String publisher = this.publisher;
        int afterPublisher = (afterName + (publisher != null ? publisher.hashCode() : 0)) * 31;
        String trayImageFile = this.trayImageFile;
        int afterTrayImageFile = (afterPublisher + (trayImageFile != null ? trayImageFile.hashCode() : 0)) * 31;
        String publisherEmail = this.publisherEmail;
        int afterPublisherEmail = (afterTrayImageFile + (publisherEmail != null ? publisherEmail.hashCode() : 0)) * 31;
        String publisherWebsite = this.publisherWebsite;
        int afterPublisherWebsite = (afterPublisherEmail + (publisherWebsite != null ? publisherWebsite.hashCode() : 0)) * 31;
        String privacyPolicyWebsite = this.privacyPolicyWebsite;
        int afterPrivacyPolicyWebsite = (afterPublisherWebsite + (privacyPolicyWebsite != null ? privacyPolicyWebsite.hashCode() : 0)) * 31;
        String licenseAgreementWebsite = this.licenseAgreementWebsite;
        int afterLicenseAgreementWebsite = (afterPrivacyPolicyWebsite + (licenseAgreementWebsite != null ? licenseAgreementWebsite.hashCode() : 0)) * 31;
        String imageDataVersion = this.imageDataVersion;
        int afterImageDataVersion = (afterLicenseAgreementWebsite + (imageDataVersion != null ? imageDataVersion.hashCode() : 0)) * 31;
        boolean avoidCache = this.avoidCache;
        // whitelistedHash starts at 1 and is set to 0 below only when isWhitelisted is false, so
        // it ends up 1 for true and 0 for false, like avoidCacheHash.
        int whitelistedHash = 1;
        int avoidCacheHash = avoidCache ? 1 : 0;
        int afterAvoidCache = (afterImageDataVersion + avoidCacheHash) * 31;
        String iosAppStoreLink = this.iosAppStoreLink;
        int afterIosAppStoreLink = (afterAvoidCache + (iosAppStoreLink != null ? iosAppStoreLink.hashCode() : 0)) * 31;
        List<Sticker> stickers = this.stickers;
        // stickers and totalSize are folded in one expression: the stickers hash is added and
        // multiplied by 31, then Long.hashCode(totalSize) is added and the sum multiplied by 31
        // again.
        int afterTotalSize = (((afterIosAppStoreLink + (stickers != null ? stickers.hashCode() : 0)) * 31) + Long.hashCode(this.totalSize)) * 31;
        String androidPlayStoreLink = this.androidPlayStoreLink;
        int afterAndroidPlayStoreLink = (afterTotalSize + (androidPlayStoreLink != null ? androidPlayStoreLink.hashCode() : 0)) * 31;
        boolean isWhitelisted = this.isWhitelisted;
        if (!isWhitelisted) {
            whitelistedHash = isWhitelisted ? 1 : 0;
        }
        int afterIsWhitelisted = (afterAndroidPlayStoreLink + whitelistedHash) * 31;
        String storageName = this.storageName;
        int afterStorageName = (afterIsWhitelisted + (storageName != null ? storageName.hashCode() : 0)) * 31;
        String folderName = this.folderName;
        // handleType is added as its raw value and only one multiply by 31 plus the languages hash
        // follow it, so two packs that differ only by 1 in handleType get hashes exactly 31 apart.
        int afterHandleType = (((afterStorageName + (folderName != null ? folderName.hashCode() : 0)) * 31) + this.handleType) * 31;
        List<String> languages = this.languages;
        return afterHandleType + (languages != null ? languages.hashCode() : 0);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; any change to one side must be
     * made to the other.
     */
    public static final class StickerPackCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String identifier = parcel.readString();
            String name = parcel.readString();
            String publisher = parcel.readString();
            String trayImageFile = parcel.readString();
            String publisherEmail = parcel.readString();
            String publisherWebsite = parcel.readString();
            String privacyPolicyWebsite = parcel.readString();
            String licenseAgreementWebsite = parcel.readString();
            String imageDataVersion = parcel.readString();
            boolean avoidCache = parcel.readInt() != 0;
            String iosAppStoreLink = parcel.readString();
            int stickerCount = parcel.readInt();
            // The count also presizes the list; a count of 0 skips the loop and leaves it empty,
            // and a negative count makes the ArrayList constructor throw.
            ArrayList<Sticker> stickers = new ArrayList<>(stickerCount);
            while (stickerCount != 0) {
                stickers.add(Sticker.CREATOR.createFromParcel(parcel));
                stickerCount--;
            }
            // The remaining fields are read inside the argument list; Java evaluates arguments
            // left to right, so readLong, readString, readInt and the rest run in the order
            // writeToParcel wrote totalSize through languages, and reordering these arguments
            // would misread the parcel.
            return new StickerPack(identifier, name, publisher, trayImageFile, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, iosAppStoreLink, stickers, parcel.readLong(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt(), parcel.createStringArrayList());
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            // Returns a typed StickerPack array of the requested size, every slot null.
            return new StickerPack[size];
        }
    }
}

/*
 * Holds one sticker collection record as mapped by Firestore. Each field's @PropertyName gives the
 * stored key, so renaming a Java field leaves the mapping unchanged. Value equality, hashing and
 * the text form all cover the same eleven fields, making two records with identical contents
 * interchangeable in sets and maps.
 */
package app.sticker.data;

import com.google.firebase.firestore.PropertyName;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sticker collection record read by field name through @PropertyName annotations; the constructor fills
 * every field so absent keys keep non-null defaults.
 */
public final class FireStickers {
    /**
     * The declared field order differs from the order used by equals, hashCode and toString; a new
     * field must be added to all three to keep equal records hashing equally.
     */
    @PropertyName("actor_category")
    public String actorCategory;
    @PropertyName("actor_gender")
    public String actorGender;
    @PropertyName("actor_name")
    public String actorName;
    @PropertyName("actor_role")
    public String actorRole;
    @PropertyName("cover_page_url")
    public String coverPageUrl;
    @PropertyName("languages")
    public List<String> languages;
    @PropertyName("sequence_id")
    public Integer sequenceId;
    @PropertyName("is_hidden")
    public Boolean isHidden;
    @PropertyName("sticker_category_id")
    public String stickerCategoryId;
    /**
     * Unlike the other keys, this stored key is camelCase, identical to the Java name.
     */
    @PropertyName("stickerCategoryPriorityId")
    public Integer stickerCategoryPriorityId;
    @PropertyName("storage_folder_name")
    public String storageFolderName;

    public FireStickers() {
        // One empty string serves every text field; strings are immutable, so the fields cannot
        // affect each other through it.
        String str = "";
        this.actorCategory = str;
        this.actorGender = str;
        this.actorName = str;
        this.actorRole = str;
        this.coverPageUrl = str;
        this.storageFolderName = str;
        // Numeric defaults are boxed zeros, so reading sequenceId or stickerCategoryPriorityId
        // right after construction does not meet null.
        this.stickerCategoryPriorityId = Integer.valueOf(0);
        this.stickerCategoryId = str;
        // EmptyList.INSTANCE is Kotlin's shared immutable empty list; languages must be replaced
        // with a new list rather than added to.
        this.languages = EmptyList.INSTANCE;
        this.isHidden = Boolean.FALSE;
        this.sequenceId = Integer.valueOf(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof FireStickers)) {
            return false;
        }
        FireStickers fireStickers = (FireStickers) obj;
        // Intrinsics.areEqual compares with null-safe equals, so two records both holding null in
        // a field still match on that field.
        return Intrinsics.areEqual(this.actorCategory, fireStickers.actorCategory) && Intrinsics.areEqual(this.actorGender, fireStickers.actorGender) && Intrinsics.areEqual(this.actorName, fireStickers.actorName) && Intrinsics.areEqual(this.actorRole, fireStickers.actorRole) && Intrinsics.areEqual(this.coverPageUrl, fireStickers.coverPageUrl) && Intrinsics.areEqual(this.storageFolderName, fireStickers.storageFolderName) && Intrinsics.areEqual(this.stickerCategoryPriorityId, fireStickers.stickerCategoryPriorityId) && Intrinsics.areEqual(this.stickerCategoryId, fireStickers.stickerCategoryId) && Intrinsics.areEqual(this.languages, fireStickers.languages) && Intrinsics.areEqual(this.isHidden, fireStickers.isHidden) && Intrinsics.areEqual(this.sequenceId, fireStickers.sequenceId);
    }

    @Override
    public int hashCode() {
        // Each field, with null counting as 0, is folded in by multiplying the running result by
        // 31. Because the order matches equals, equal records always produce the same hash.
        int result = this.actorCategory != null ? this.actorCategory.hashCode() : 0;
        result = result * 31 + (this.actorGender != null ? this.actorGender.hashCode() : 0);
        result = result * 31 + (this.actorName != null ? this.actorName.hashCode() : 0);
        result = result * 31 + (this.actorRole != null ? this.actorRole.hashCode() : 0);
        result = result * 31 + (this.coverPageUrl != null ? this.coverPageUrl.hashCode() : 0);
        result = result * 31 + (this.storageFolderName != null ? this.storageFolderName.hashCode() : 0);
        result = result * 31 + (this.stickerCategoryPriorityId != null ? this.stickerCategoryPriorityId.hashCode() : 0);
        result = result * 31 + (this.stickerCategoryId != null ? this.stickerCategoryId.hashCode() : 0);
        result = result * 31 + (this.languages != null ? this.languages.hashCode() : 0);
        result = result * 31 + (this.isHidden != null ? this.isHidden.hashCode() : 0);
        result = result * 31 + (this.sequenceId != null ? this.sequenceId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels mix stored keys such as actor_category and cover_page_url with Java names such as
        // actorGender; the text is for display and logging.
        StringBuilder sb = new StringBuilder("FireStickers(actor_category=");
        sb.append(this.actorCategory);
        sb.append(", actorGender=");
        sb.append(this.actorGender);
        sb.append(", actor_name=");
        sb.append(this.actorName);
        sb.append(", actorRole=");
        sb.append(this.actorRole);
        sb.append(", cover_page_url=");
        sb.append(this.coverPageUrl);
        sb.append(", storage_folder_name=");
        sb.append(this.storageFolderName);
        sb.append(", stickerCategoryPriorityId=");
        sb.append(this.stickerCategoryPriorityId);
        sb.append(", stickerCategoryId=");
        sb.append(this.stickerCategoryId);
        sb.append(", languages=");
        sb.append(this.languages);
        sb.append(", isHidden=");
        sb.append(this.isHidden);
        sb.append(", sequenceId=");
        sb.append(this.sequenceId);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * RecyclerView adapter that shows each Sticker's image from the app cache at
 * <cache>/sticker_packs/<stickerPackIdentifier>/<imageFileName>. This is the same layout that
 * SaveStickerCoroutine writes new stickers into.
 */
package app.sticker.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.data.Sticker;

import com.bumptech.glide.Glide;
import com.elvenia.stickermaker.malayalam.R;

import java.io.File;
import java.util.List;

public final class StickerShareAdapter extends RecyclerView.Adapter<StickerShareAdapter.StickerShareHolder> {
    public final List<Sticker> stickerList;

    @Override
    public int getItemCount() {
        return this.stickerList.size();
    }

    public StickerShareAdapter(List<Sticker> list) {
        super();
        this.stickerList = list;
    }

    @Override
    public void onBindViewHolder(StickerShareHolder stickerShareHolder, int position) {
        Sticker sticker = this.stickerList.get(position);
        StringBuilder pathBuilder = new StringBuilder();
        Context context = stickerShareHolder.contentView.getContext();
        File cacheDir = context.getCacheDir();
        File packsDir = new File(cacheDir.getPath() + "/sticker_packs");
        // Only the packs directory is created here; a missing pack directory or file just leaves
        // Glide nothing to load.
        if (!packsDir.exists()) {
            packsDir.mkdir();
        }
        // Example: a cache dir of /c, pack id abc and file x.webp give
        // /c/sticker_packs/abc/x.webp.
        String stickerPath = pathBuilder.append(packsDir.getPath()).append('/').append(sticker.stickerPackIdentifier)
                .append('/').append(sticker.imageFileName).toString();
        // Glide.with(view) ties the request to the screen that holds the item view.
        Glide.with(stickerShareHolder.contentView).load(new File(stickerPath)).into(stickerShareHolder.imageView);
    }

    @Override
    public StickerShareHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_sticker_share, viewGroup, false);
        return new StickerShareHolder(inflate);
    }

    public static final class StickerShareHolder extends RecyclerView.ViewHolder {
        public final View contentView;
        public final ImageView imageView;

        public StickerShareHolder(View contentView) {
            super(contentView);
            this.contentView = contentView;
            // The layout root must be a ViewGroup that contains imgSticker, and this lookup runs
            // once per holder rather than on each bind.
            View view = ((ViewGroup) contentView).findViewById(R.id.imgSticker);
            this.imageView = (ImageView) view;
        }
    }
}

/*
 * RecyclerView adapter that shows each StickerPack as a title and an image and reports clicks to a
 * select callback as (position, pack). Packs with handleType 0 load their image from the app's
 * assets. The rest load it from Firebase Storage through the project's Glide request types, and
 * StickerLoadListener makes the item clickable once the image is ready. Holders cache view lookups
 * by id, so repeated binds avoid findViewById.
 */
package app.sticker.list;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.data.StickerPack;
import c.a.a.loader.GlideStickerRequest;
import c.a.a.loader.GlideStickerRequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvenia.stickermaker.malayalam.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StickerPackAdapter extends RecyclerView.Adapter<StickerPackAdapter.StickerPackHolder> {
    public final List<StickerPack> packs;
    /**
     * Receives the adapter position and the pack, and is wired up only for packs loaded from
     * storage.
     */
    public final Function2<Integer, StickerPack, Unit> selectListener;

    @Override
    public int getItemCount() {
        return this.packs.size();
    }

    public StickerPackAdapter(List<StickerPack> list, Function2<? super Integer, ? super StickerPack, Unit> stickerSelectListener) {
        super();
        this.packs = list;
        this.selectListener = (Function2<Integer, StickerPack, Unit>) stickerSelectListener;
    }

    @Override
    public void onBindViewHolder(StickerPackHolder stickerPackHolder, int position) {
        StickerPack stickerPack = this.packs.get(position);
        Function2<Integer, StickerPack, Unit> selectListener = this.selectListener;
        TextView textView = (TextView) stickerPackHolder.findViewCached(R.id.tvTitle);
        textView.setText(stickerPack.name);
        // A recycled holder drops the click listener of the pack it showed before.
        stickerPackHolder.containerView.setOnClickListener(null);
        if (stickerPack.handleType == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("file:///android_asset/");
            sb.append(stickerPack.folderName);
            sb.append('/');
            sb.append(stickerPack.identifier);
            Glide.with(stickerPackHolder.containerView.getContext()).load(Uri.parse(sb.toString())).into((ImageView) stickerPackHolder.findViewCached(R.id.imgSticker));
        } else {
            String str = stickerPack.storageName;
            // A null or empty storageName loads nothing, so the image view keeps whatever was set
            // on it before.
            if (str != null && str.length() != 0) {
                // The image is read from CategoryImages/<storageName> under the storage root.
                StorageReference reference = FirebaseStorage.getInstance().getReference().child("CategoryImages").child(stickerPack.storageName);
                RequestBuilder request = ((GlideStickerRequestManager) Glide.with(stickerPackHolder.containerView)).asDrawable();
                request.load(reference);
                GlideStickerRequest stickerRequest = (GlideStickerRequest) request;
                StickerLoadListener stickerLoadListener = new StickerLoadListener(stickerPackHolder, selectListener, stickerPack);
                // listener() replaces any earlier listeners, so only this one is called for this
                // request.
                stickerRequest.listener(stickerLoadListener);
                stickerRequest.into((ImageView) stickerPackHolder.findViewCached(R.id.imgSticker));
            }
        }
    }

    @Override
    public StickerPackHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_sticker, viewGroup, false);
        return new StickerPackHolder(inflate);
    }

    public static final class StickerPackHolder extends RecyclerView.ViewHolder {
        /**
         * Created lazily on the first lookup and kept for the holder's life, which holds because a
         * holder's item view never changes.
         */
        public HashMap<Integer, View> viewCache;
        public final View containerView;

        /** Finds a view inside the item by id, caching the lookups. */
        public View findViewCached(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            View view = this.viewCache.get(id);
            // A null result is stored but still reads as a miss, so an id that is not found is
            // searched again on each call.
            if (view == null) {
                View containerView = this.containerView;
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(id);
                this.viewCache.put(id, view);
            }
            return view;
        }

        public StickerPackHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }
    }
}

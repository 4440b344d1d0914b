/*
 * Fragment showing one sticker, which it reads from its "STICKER" argument, on a pager page. A
 * bundled sticker is loaded from app assets and counts as loaded at once. Any other sticker is
 * fetched from Firebase Storage with a spinner placeholder, and a request listener sets the
 * imageLoaded flag and calls onStickerLoaded on success. A click on the page passes the sticker to
 * onStickerClick, but only once the image counts as loaded. Views are looked up through a per-view
 * cache that is emptied when the view is destroyed.
 */
package app.sticker.pager;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.sticker.data.Sticker;
import c.a.a.loader.GlideStickerRequest;
import c.a.a.loader.GlideStickerRequestManager;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvenia.stickermaker.malayalam.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StickerPageFragment extends Fragment
{
    /**
     * Invoked only after a Storage image loads; asset stickers never call it, and it must be set
     * before a remote load finishes.
     */
    public Function0<Unit> onStickerLoaded;
    /**
     * Receives the sticker on a page click once its image is loaded; must be set before the user
     * can click.
     */
    public Function1<? super Sticker, Unit> onStickerClick;
    public HashMap viewCache;

    /**
     * Gates clicks, so a sticker cannot be passed on while its image is missing or failed.
     */
    public boolean imageLoaded;

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        // Runs after onCreateView, so the inflated views exist and findViewCached can find them.
        super.onActivityCreated(bundle);
        final Sticker sticker = (Sticker) getArguments().getParcelable("STICKER");
        // Without a sticker the page gets neither a click handler nor an image.
        if (sticker == null) { return; }

        ConstraintLayout mainContent = (ConstraintLayout) findViewCached(R.id.mainContent);
        mainContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it)
            {
                if (imageLoaded) { onStickerClick.invoke(sticker); }
            }
        });

        if (sticker.handleType == 0)//Sticker bundled in assets
        {
            String path = "file:///android_asset/" + sticker.oldStickerPackIdentifier + '/' + sticker.imageFileName;
            Glide.with(getContext()).load(Uri.parse(path)).into((ImageView) findViewCached(R.id.imgStickerPager));
            // Set right after starting the Glide load, not when it finishes.
            imageLoaded = true;
        }
        else//Sticker from Firebase storage
        {
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(requireContext());
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.invalidateSelf();
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.invalidateSelf();
            circularProgressDrawable.start();
            // A view made again loads again, so clicks wait for this load.
            imageLoaded = false;

            // Storage path is AllStickersStorage/folderName/storageName.
            final StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("AllStickersStorage").child(sticker.folderName).child(sticker.storageName);

            GlideStickerRequest request = (GlideStickerRequest) ((GlideStickerRequestManager) Glide.with(getContext())).asDrawable();
            request.load(storageReference);
            GlideStickerRequest placeholderRequest = request.placeholder(circularProgressDrawable);
            RequestListener listener = new RequestListener()
            {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource)
                {
                    // Returning false lets Glide still put the image into the view.
                    imageLoaded = true;
                    onStickerLoaded.invoke();
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource)
                {
                    // Keeps clicks blocked after a failed load.
                    imageLoaded = false;
                    return false;
                }
            };
            placeholderRequest.listener(listener);
            placeholderRequest.into((ImageView) findViewCached(R.id.imgStickerPager));
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped and looked up again
        // in the next view.
        if (viewCache != null) { viewCache.clear(); }
    }

    //Looks a view up once and caches it by id
    public View findViewCached(int id)
    {
        if (viewCache == null) { viewCache = new HashMap(); }

        View view = (View) this.viewCache.get(id);
        if (view == null)
        {
            View root = this.getView();
            // Before the view is created or after it is gone there is nothing to search, and
            // nothing is cached.
            if (root == null) { return null; }

            view = root.findViewById(id);
            // An id that is not found caches null, so the next call searches again.
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_page_sticker, container, false);
    }
}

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
import app.sticker.pager.glide.GlideStickerRequest;
import app.sticker.pager.glide.GlideStickerRequestManager;

import c.d.a.m.u.r;
import c.g.d.y.k_2;

import com.elvenia.stickermaker.malayalam.R;

import java.util.HashMap;

import k.p.b.a;
import k.p.b.l_2;

/**
 * Pager page for one sticker; shows it from assets or from storage and forwards clicks only once
 * an image is on screen.
 */
public final class StickerPageFragment extends Fragment
{
    public a<k.l_2> onStickerLoaded;
    public l_2<? super Sticker, k.l_2> onStickerClick;
    public HashMap viewCache;

    /**
     * Gates clicks: true at once for asset stickers, for remote ones only after the load listener
     * reports success.
     */
    public boolean imageLoaded;

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        final Sticker sticker = (Sticker) getArguments().getParcelable("STICKER");
        // Without a sticker argument nothing is bound, so the page stays blank and ignores clicks.
        if (sticker == null) { return; }

        ConstraintLayout mainContent = (ConstraintLayout) findViewCached(R.id.mainContent);
        mainContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it)
            {
                // Clicks during loading or after a failed load are dropped.
                if (imageLoaded) { onStickerClick.g(sticker); }
            }
        });

        // handleType 0 reads from the bundled assets; any other value loads from remote storage.
        if (sticker.handleType == 0)//Sticker bundled in assets
        {
            String path = "file:///android_asset/" + sticker.oldStickerPackIdentifier + '/' + sticker.imageFileName;
            c.d.a.c_2.d(getContext()).n(Uri.parse(path)).D((ImageView) findViewCached(R.id.imgStickerPager));
            // Set right after the load is queued, not on completion, so asset stickers are
            // clickable immediately.
            imageLoaded = true;
        }
        else//Sticker from Firebase storage
        {
            // Spinner shown as the placeholder while the remote image loads; each setter is
            // followed by invalidateSelf so the change is redrawn.
            g.x.a.c_2 circularProgressDrawable = new g.x.a.c_2(requireContext());
            circularProgressDrawable.e.h = 5f;
            circularProgressDrawable.e.b.setStrokeWidth(5f);
            circularProgressDrawable.invalidateSelf();
            circularProgressDrawable.e.q = 30f;
            circularProgressDrawable.invalidateSelf();
            circularProgressDrawable.start();

            // Remote path is AllStickersStorage/folderName/storageName.
            final k_2 storageReference = c.g.b.c.a.n0(c.g.d.w.a.a).b().g("AllStickersStorage").g(sticker.folderName).g(sticker.storageName);

            GlideStickerRequest request = (GlideStickerRequest) ((GlideStickerRequestManager) c.d.a.c_2.d(getContext())).k();
            request.J = storageReference;
            request.M = true;
            GlideStickerRequest placeholderRequest = request.o(circularProgressDrawable);
            c.d.a.q.d listener = new c.d.a.q.d()
            {
                @Override
                public boolean a(Object resource, Object model, c.d.a.q.h.h_2 target, c.d.a.m.a dataSource, boolean isFirstResource)
                {
                    imageLoaded = true;
                    onStickerLoaded.invoke();
                    // Returning false lets the normal target still display the image.
                    return false;
                }

                @Override
                public boolean b(r e, Object model, c.d.a.q.h.h_2 target, boolean isFirstResource)
                {
                    // A failed load keeps the page unclickable.
                    imageLoaded = false;
                    return false;
                }
            };
            placeholderRequest.K = null;
            placeholderRequest.y(listener);
            placeholderRequest.D((ImageView) findViewCached(R.id.imgStickerPager));
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cached views belong to the destroyed view tree and must not be reused with a new one.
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
            // Before onCreateView or after the view is gone there is nothing to look up, and
            // nothing is cached.
            if (root == null) { return null; }

            view = root.findViewById(id);
            // A missing id caches null, so it is looked up again next time.
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.layout_page_sticker, container, false);
    }
}

/*
 * Shows a loaded native ad inside the ad card of the sticker list screen. The ad view is inflated,
 * asset slots are registered, and each asset is either filled or hidden when null. After the ad is
 * bound with setNativeAd, it replaces the card's contents and the card is made visible. Each call
 * rebuilds the whole view from the ad passed in.
 */
package app.sticker.edit

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import androidx.cardview.widget.CardView
import com.elvenia.stickermaker.activity.StickerEditActivity
import com.elvenia.stickermaker.activity.StickerListActivity
import com.elvenia.stickermaker.malayalam.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class StickerListAdLoader(val activity: StickerListActivity) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {

        Log.d(StickerEditActivity.TAG, "loadAd() called")
        // Inflated with no parent and not attached; the cast needs the layout root to be a
        // UnifiedNativeAdView.
        val adView = activity.layoutInflater.inflate(
            R.layout.layout_ad,
            null, false
        ) as UnifiedNativeAdView

        // These assignments register which child view holds each asset. The media view gets no
        // content here, so the bound ad fills it.
        adView.mediaView = adView.findViewById(R.id.adMedia)
        adView.headlineView = adView.findViewById(R.id.adHeadline)
        adView.bodyView = adView.findViewById(R.id.adBody)
        adView.callToActionView = adView.findViewById(R.id.adAction)
        adView.iconView = adView.findViewById(R.id.adIcon)
        adView.priceView = adView.findViewById(R.id.adPrice)
        adView.starRatingView = adView.findViewById(R.id.adRating)
        adView.storeView = adView.findViewById(R.id.adStore)
        adView.advertiserView = adView.findViewById(R.id.adAdvertiser)

        // The headline is written unconditionally; every other asset below is checked for null
        // first.
        activity.asTextView(adView.headlineView).text = unifiedNativeAd.headline
        // Pattern for each optional asset: when the value is null the view is set to GONE and
        // collapses, otherwise its text, image or rating is set.
        if (unifiedNativeAd.body == null)
            adView.bodyView.visibility = View.GONE
        else
            activity.asTextView(adView.bodyView).text = unifiedNativeAd.body

        if (unifiedNativeAd.callToAction == null)
            adView.callToActionView.visibility = View.GONE
        else
            activity.asTextView(adView.callToActionView).text = unifiedNativeAd.callToAction

        if (unifiedNativeAd.icon == null)
            adView.iconView.visibility = View.GONE
        else {
            (adView.iconView as ImageView).setImageDrawable(unifiedNativeAd.icon.drawable)
        }

        if (unifiedNativeAd.price == null)
            adView.priceView.visibility = View.GONE
        else
            activity.asTextView(adView.priceView).text = unifiedNativeAd.price

        if (unifiedNativeAd.starRating == null)
            adView.starRatingView.visibility = View.GONE
        else
            (adView.starRatingView as RatingBar).rating = unifiedNativeAd.starRating.toFloat()

        if (unifiedNativeAd.store == null)
            adView.storeView.visibility = View.GONE
        else
            activity.asTextView(adView.storeView).text = unifiedNativeAd.store

        if (unifiedNativeAd.advertiser == null)
            adView.advertiserView.visibility = View.GONE
        else
            activity.asTextView(adView.advertiserView).text = unifiedNativeAd.advertiser

        // Binding comes last, after all slots are set.
        adView.setNativeAd(unifiedNativeAd)

        val layout = activity.findViewById<CardView>(R.id.adLayoutContainer)
        // Removing old children keeps only the newest ad in the card.
        layout.removeAllViews()
        layout.addView(adView as View)
        // The card is looked up again and shown only once an ad has been added, so it stays as the
        // layout set it until the first ad loads.
        activity.findViewById<CardView>(R.id.adLayoutContainer).visibility = View.VISIBLE

    }
}

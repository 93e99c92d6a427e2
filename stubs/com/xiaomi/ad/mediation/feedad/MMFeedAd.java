/*
 * Stand-in for the Xiaomi ad SDK (an ad service, not to be had here): a loaded feed ad. The app
 * draws it; registerView reports it shown and makes its click and CTA views report clicks.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    private final Bitmap logo = solid(0xFFFF6F00, 16);
    private final List<MMAdImage> images;

    MMFeedAd(String imageUrl) {
        images = Collections.singletonList(new MMAdImage(imageUrl));
    }

    static Bitmap solid(int colour, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    public void registerView(Context context, ViewGroup adContainer, ViewGroup customContainer, List<View> clickViews,
                             List<View> ctaViews, FrameLayout.LayoutParams layoutParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        View.OnClickListener click = v -> listener.onAdClicked(this);
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : ctaViews) {
            view.setOnClickListener(click);
        }
        listener.onAdShown(this);
    }

    public Bitmap getAdLogo() {
        return logo;
    }

    /**
     * Fixed here; the SDK's own returns the loaded ad's call-to-action text.
     */
    public String getCTAText() {
        return "立即下载";
    }

    public List<MMAdImage> getImageList() {
        return images;
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}

/*
 * Stand-in for the Xiaomi ad SDK (an ad service, not to be had here): loads one feed ad, whose
 * image is a small solid PNG written to the activity's cache folder.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    private final String posId;

    public MMAdFeed(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        StandInAd.load(posId, () -> {
            // Writes a local image; the SDK's own load gives image URLs from the ad service
            // instead.
            File png = new File(config.getActivity().getCacheDir(), "feed_ad_" + posId + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                MMFeedAd.solid(0xFF2E7D32, 64).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                listener.onFeedAdLoadError(new MMAdError(e.toString()));
                return;
            }
            listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(Uri.fromFile(png).toString())));
        }, listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}

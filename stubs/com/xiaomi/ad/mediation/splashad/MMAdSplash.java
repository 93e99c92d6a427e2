/* Stand-in for the Xiaomi ad SDK (an ad service, not to be had here): a splash loads and shows at once in its config's container; its skip control skips and dismisses. */
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdSplash {
    private final String posId;

    public MMAdSplash(Activity activity, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        StandInAd.load(posId, () -> {
            StandInAd.show(config.getActivity(), config.getContainer(), "开屏广告", "跳过", listener::onAdClicked, () -> {
                listener.onAdSkip();
                listener.onAdDismissed();
            });
            listener.onAdShow();
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}

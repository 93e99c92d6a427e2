/* Stand-in for the Xiaomi ad SDK (an ad service, not to be had here): a loaded banner, shown in its config's container. */
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

public class MMBannerAd {
    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        StandInAd.show(config.getActivity(), config.getContainer(), "横幅广告", "关闭",
                listener::onAdClicked, listener::onAdDismissed);
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}

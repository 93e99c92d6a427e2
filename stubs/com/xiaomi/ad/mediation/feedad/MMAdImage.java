/* Stand-in for the Xiaomi ad SDK (an ad service, not to be had here): one image of a feed ad. */
package com.xiaomi.ad.mediation.feedad;

public class MMAdImage {
    private final String url;

    MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

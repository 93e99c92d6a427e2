/* Stand-in for the Xiaomi ad SDK (an ad service, not to be had here): why a load failed. */
package com.xiaomi.ad.mediation;

public class MMAdError {
    private final String reason;

    public MMAdError(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "MMAdError: " + reason;
    }
}

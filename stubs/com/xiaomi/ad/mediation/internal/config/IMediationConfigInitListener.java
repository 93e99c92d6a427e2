/* Stand-in for the Xiaomi ad SDK (an ad service, not to be had here): the init result. */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errCode);
}

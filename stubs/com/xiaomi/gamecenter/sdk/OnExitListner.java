/* Stand-in for the Xiaomi game-center SDK (a sign-in service, not to be had here): exit result. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}

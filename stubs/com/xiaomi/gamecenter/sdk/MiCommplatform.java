/*
 * Stand-in for the Xiaomi game-center SDK (a sign-in service, not to be had here). It remembers the
 * user's agreement in its own preferences; login and exit show a plain dialog of its own.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Random;

public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_CANCEL = -1;
    public static final int LOGIN_NOT_AGREED = -2;
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_CANCELLED = 10002;

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final Random random = new Random();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mi_gamecenter_standin", Context.MODE_PRIVATE);
    }

    public void onUserAgreed(Activity activity) {
        prefs(activity).edit().putBoolean("agreed", true).apply();
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (!prefs(activity).getBoolean("agreed", false)) {
            listener.finishLoginProcess(LOGIN_NOT_AGREED, null);
            return;
        }
        // Each confirmed login here makes up a random uid from 1 to 1,000,000,000, since
        // (nextLong() >>> 1) is never negative and % 1_000_000_000L leaves 0 to 999,999,999; the
        // real SDK reports the signed-in account's own id instead.
        new AlertDialog.Builder(activity)
                .setTitle("小米账号登录")
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> listener.finishLoginProcess(LOGIN_SUCCESS,
                        new MiAccountInfo(1 + (random.nextLong() >>> 1) % 1_000_000_000L)))
                .setNegativeButton("取消", (dialog, which) -> listener.finishLoginProcess(LOGIN_CANCEL, null))
                .show();
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏?")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("继续游戏", (dialog, which) -> listener.onExit(EXIT_CANCELLED))
                .show();
    }
}

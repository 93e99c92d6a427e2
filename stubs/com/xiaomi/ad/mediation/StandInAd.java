/*
 * Stand-in for the Xiaomi ad SDK (an ad service, not to be had here): what its stand-in ads share.
 * A load delivers one ad on the main thread, or an MMAdError for an empty or null position id. A
 * shown ad is a plain placeholder: a solid box with a word, where a click is a click on the ad,
 * and a close control with a word.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class StandInAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAd() {
    }

    public static void load(String posId, Runnable onAd, Consumer<MMAdError> onError) {
        MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                onError.accept(new MMAdError("empty position id"));
            } else {
                onAd.run();
            }
        });
    }

    /**
     * Puts the placeholder in container, or in a dialog on activity when container is null. The
     * close control takes the placeholder away, then runs onClose.
     */
    public static void show(Activity activity, ViewGroup container, String word, String closeWord,
                            Runnable onClick, Runnable onClose) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(activity);
        ad.setText(word);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF1565C0);
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(200);
        ad.setOnClickListener(v -> onClick.run());
        Button close = new Button(activity);
        close.setText(closeWord);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF424242);
        box.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(close);
        if (container != null) {
            container.addView(box);
            close.setOnClickListener(v -> {
                container.removeView(box);
                onClose.run();
            });
        } else {
            Dialog dialog = new Dialog(activity);
            dialog.setCancelable(false);
            dialog.setContentView(box);
            close.setOnClickListener(v -> {
                dialog.dismiss();
                onClose.run();
            });
            dialog.show();
        }
    }
}

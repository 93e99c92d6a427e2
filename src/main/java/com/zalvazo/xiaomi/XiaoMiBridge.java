/*
 * Connects a host Unity activity to the Xiaomi game center SDK. Init stores the activity, then
 * checks a saved agreement flag: if it is set, it reports agreement to the SDK and starts login.
 * If not, it shows a blocking dialog whose agree button does the same and saves the flag, and
 * whose refuse button kills the process. Init must run before the other methods, since each uses
 * the stored activity.
 */
package com.zalvazo.xiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class XiaoMiBridge {
    public static Activity mUnityActivity;

    /**
     * Set only when login finishes with code 0, so it stays null until a login succeeds.
     */
    private static MiAccountInfo accountInfo;

    private static OnLoginProcessListener loginProcessListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo info) {
            // 0 表示登录成功
            if (code == 0) {
                // 获取用户的登陆后的UID(即用户唯一标识)
                info.getUid();
                XiaoMiBridge.accountInfo = info;
            }
        }
    };

    /**
     * 初始化小米sdk
     */
    public static void Init(Activity activity) {
        mUnityActivity = activity;

        alertUserAgreement();
    }

    /// <summary>
    /// 设置退出监听
    /// </summary>
    public static void setExitClickListener() {
        onExitGame();

    }

    private static void alertUserAgreement() {
        // The preference file and its key share one name; the flag is written only by the agree
        // button, so a refusal asks again next launch.
        SharedPreferences sp = mUnityActivity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        boolean bAgreement = sp.getBoolean("userAgreementResult", false);

        if (bAgreement) {
            // 用户协议 如果用户同意游戏协议
            MiCommplatform.getInstance().onUserAgreed(mUnityActivity);
            MiCommplatform.getInstance().miLogin(mUnityActivity, loginProcessListener);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mUnityActivity);
            // Not cancelable, so back or outside taps cannot close it without a choice.
            builder.setCancelable(false);
            builder.setTitle("重要提示");
            builder.setMessage("请同意用户协议");
            builder.setPositiveButton("同意", (dialog, which) -> {
                MiCommplatform.getInstance().onUserAgreed(mUnityActivity);
                MiCommplatform.getInstance().miLogin(mUnityActivity, loginProcessListener);

                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("userAgreementResult", true);
                editor.apply();
                dialog.dismiss();
            });

            builder.setNegativeButton("拒绝", (dialog, which) -> {
                dialog.dismiss();
                Process.killProcess(Process.myPid());
            });

            builder.create().show();
        }
    }

    /// <summary>
    /// 用户协议隐私政策 页面上的同意按钮
    /// </summary>
    public static void AgreenPrivacy() {
        // Reports agreement without starting login or saving the flag.
        MiCommplatform.getInstance().onUserAgreed(mUnityActivity);
    }

    private static void onExitGame() {
        MiCommplatform.getInstance().miAppExit(mUnityActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {

                // Only code 10001 kills the process; any other code leaves the game running.
                if (code == 10001) {
                    // 用户点击了“确定”退出游戏
                    Process.killProcess(Process.myPid());
                }
            }

        });
    }

    private static void toast(String msg) {
        Toast.makeText(mUnityActivity, msg, Toast.LENGTH_SHORT).show();
    }
}

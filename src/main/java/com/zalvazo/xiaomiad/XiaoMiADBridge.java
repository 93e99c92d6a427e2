/*
 * Connects a Unity game to an ad mediation SDK through static entry points for splash, banner,
 * reward video, template interstitial, full-screen interstitial and native feed ads. Init must run
 * first. It posts work to the main thread that stores the activity, attaches four overlay
 * containers, inflates the native item view and starts the SDK, and most other calls dereference
 * that state. Each ad type follows a load-then-show pattern. SDK callbacks keep the loaded ad in a
 * static field, set a ready flag (banner, reward, interstitial, native) that the has...Cache
 * methods read, and report every event to Unity through SendMessageToUnity. All state is static,
 * so the process holds a single set of ads.
 */
package com.zalvazo.xiaomiad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;

public class XiaoMiADBridge {
    /**
     * Holds the id passed to the latest LoadSplash until that call's UI-thread runnable builds the
     * splash.
     */
    public static String SplashPosId;
    /**
     * Written by LoadInterstitial and LoadInter. ShowInterAd reads it only when it first builds
     * the template ad, while ShowInterstitial reads it on every call.
     */
    public static  String InterPosId;

    /**
     * Assigned inside Init's posted runnable, so it stays null until the main thread has run that
     * runnable. Only LoadSplash and LoadInterstitial check it for null; the other public methods
     * dereference it directly.
     */
    public static Activity mUnityActivity;
    private static final String TAG = "MIActivity";
    private static final String PRIVACY_FILE = "privacy_file";
    private static final String PRIVACY_KEY = "privacy_key";
    /**
     * Bound to the main looper, so Init's view creation runs on the UI thread whichever thread
     * calls Init.
     */
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * These strings are passed as the first argument of UnitySendMessage, i.e. the name of the
     * Unity GameObject that receives each ad type's events.
     */
    private static String sRewardTAG = "XMVideoADMgr";
    public static String sSplashTAG = "XMSplashADMgr";
    private static String sBannerTAG = "XMBannerADMgr";
    private static String sInteractionTAG = "XMInterstitialADMgr";
    private static String sNativeTAG = "XMNativeADMgr";

    //banner插页横幅容器
    public static FrameLayout mBannerContainer = null;
    //开屏广告容器
    public static FrameLayout mSplashContainer = null;
    //原生广告容器
    public static FrameLayout mNativeContainer = null;
    //插页广告容器
    public static FrameLayout mInterContainer = null;

    private static SharedPreferences mSharedPreferences;


    /**
     * Created by the first LoadReward that finds it null. Later LoadReward calls reuse it, so
     * their posId is ignored.
     */
    private static MMAdRewardVideo mAdHorRewardVideo;
    private static  MMAdTemplate mAdTemplate = null;
    private static MMTemplateAd mInterAd = null;
    private static MMAdSplash mAdSplash;
    private static MMRewardVideoAd mRewardAd = null;
    private static MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    private static MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    private static MMAdFeed mmAdFeed;
    private static MMFeedAd mFeedAd;
    private static boolean canJump = false;
    /**
     * 开屏广告超时时间，默认5秒
     */
    private static int timeout = 5000;
    //展示自定义模板广告的view
    private static View mView;
    /**
     * The next three views come from the item layout inflated in Init and are filled and
     * registered by ShowNativeAD.
     */
    private static ViewGroup mAdContent;
    private static ViewGroup mAdViewContainer;
    private static TextView mCTAView;
    private static  MMBannerAd mBannerAd;
    private static MMAdBanner mAdBanner;
    //是否使用虚拟关闭按钮
    static boolean isVirtualCloseBtn;

    /**
     * Ready flags returned by the has...Cache methods. Load callbacks set them true on success and
     * false on error or an empty result, and nothing in this class clears them after an ad is
     * shown.
     */
    private static boolean sVideoCachedFinished = false;
    private static boolean sSplashCachedFinished = false;
    private static boolean sBannerCachedFinished = false;
    private static boolean sInteractionCacheFinished = false;
    private static boolean sNativeCacheFinished = false;

    /**
     * A single listener instance is shared by every reward load. A successful load overwrites
     * mRewardAd, so ShowRewardAd always shows the most recent one.
     */
    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            // A null ad is handled like a load error: the flag is cleared and RewardAdLoadError is
            // sent with a fixed message.
            if (mmRewardVideoAd != null) {
                mRewardAd = mmRewardVideoAd;
                sVideoCachedFinished = true;
                SendMessageToUnity(sRewardTAG, "RewardAdLoadOk", "");
            } else {
                SendMessageToUnity(sRewardTAG, "RewardAdLoadError","No Reward Ad");
                sVideoCachedFinished = false;
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            SendMessageToUnity(sRewardTAG, "RewardAdLoadError",mmAdError.toString());
            sVideoCachedFinished = false;
        }
    };

    /**
     * Only posts a runnable and returns. The containers, mUnityActivity and the SDK initialization
     * exist only once the main thread has run it, so Load/Show calls made before then find null
     * fields.
     */
    public static void Init(final Activity activity, String AppId, String appName) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mUnityActivity = activity;
                mBannerContainer = new FrameLayout(activity);
                mSplashContainer = new FrameLayout(activity);
                mNativeContainer = new FrameLayout(activity);
                mInterContainer = new FrameLayout(activity);
                // MATCH_PARENT is overridden on the next line by a fixed width of 1000 pixels, so
                // the banner area is 1000 px wide, as tall as its content, and pinned top-centre.
                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                bannerLayoutParams.width = 1000;
                bannerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                // Full-screen params, used only for the splash container, which the splash load
                // renders into.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                // Both dimensions are overridden to a fixed 960x540 pixel box centred on screen.
                // ShowNativeAD uses the same size for the image container.
                FrameLayout.LayoutParams nativeLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                nativeLayoutParams.width = 960;
                nativeLayoutParams.height = 540;
                nativeLayoutParams.gravity = Gravity.CENTER;
                FrameLayout.LayoutParams interstitialLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                interstitialLayoutParams.gravity = Gravity.CENTER;


                // Each addContentView places its view on top of the ones added before it. With
                // this order the banner draws above the splash, the splash above the native view,
                // and the native view above the interstitial container.
                mUnityActivity.addContentView(mInterContainer, interstitialLayoutParams);
                mUnityActivity.addContentView(mNativeContainer, nativeLayoutParams);
                mUnityActivity.addContentView(mSplashContainer, layoutParams);
                mUnityActivity.addContentView(mBannerContainer, bannerLayoutParams);
                // The view is inflated against mNativeContainer only to resolve layout params. The
                // false flag keeps it detached until ShowNativeAD adds it.
                mView = activity.getLayoutInflater().inflate(R.layout.view_ad_list_item, mNativeContainer, false);
                mAdContent = mView.findViewById(R.id.view_ad_view);
                mCTAView = mView.findViewById(R.id.view_ad_cta);
                mAdViewContainer = mView.findViewById(R.id.view_ad_container);
                // This close button empties the native container. LoadNativeAd turns its
                // clickability off when the virtual close mode is chosen.
                mView.findViewById(R.id.view_ad_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击了模板广告的关闭按钮
                        mNativeContainer.removeAllViews();
                    }
                });

                //在这里初始化各种sdk
                initMiMoNewSdk(AppId, appName);
            }
        });
    }
    /**
     * The SDK is initialized with debug and staging off. Both callbacks only log, so the outcome
     * never reaches Unity, and no load call waits for it.
     */
    private static void initMiMoNewSdk(String appId,String appName) {
        MiMoNewSdk.init(mUnityActivity.getApplicationContext(), appId, appName, new MIMOAdSdkConfig.Builder()
                        .setDebug(false)//是否开启debug模式
                        .setStaging(false)//是否使用测试环境
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        MLog.d(TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int errCode) {
                        MLog.d(TAG, "mediation config init failed");
                    }
                });
    }
    /**
     * Runs on the UI thread. It needs Init to have completed, because mUnityActivity is
     * dereferenced before the runnable is posted.
     */
    public static void LoadBannerAd(final String posId) {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first posId creates the banner object, and later calls reload with that
                // same object.
                if(mAdBanner == null){
                    mAdBanner=new MMAdBanner(mUnityActivity, posId);
                    mAdBanner.onCreate();
                }
                // Each call starts a new load, which first empties the banner container.
                loadBannerAd();
            }
        });
    }
    /**
     * The runnable builds the splash with this call's posId, so a second call made before it runs
     * keeps its own id. SplashPosId is cleared once the splash object is built. An empty id or a
     * null activity skips loading entirely.
     */
    public static void LoadSplash(final String posId) {
        SplashPosId = posId;
        if (mUnityActivity != null && !"".equals(posId)) {
            mUnityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdSplash=new MMAdSplash(mUnityActivity, posId);
                    SplashPosId = "";
                    mAdSplash.onCreate();
                    Intent intent = mUnityActivity.getIntent();
                    // The splash timeout comes from the activity's launch intent extra "timeout",
                    // in milliseconds, defaulting to 5000. For example, an intent carrying
                    // timeout=3000 makes requestSplashAd set splashAdTimeOut to 3000.
                    timeout = intent.getIntExtra("timeout", 5000);
                    requestSplashAd();
                }
            });
        }
    }
    /**
     * Makes no ad request. A non-empty id is stored and the interstitial ready flag is set to true
     * at once. An empty id, or a call made before Init has set the activity, changes nothing.
     */
    public static void LoadInterstitial(String posId) {
        if (mUnityActivity != null) {
            if(posId.length() > 0){
                sInteractionCacheFinished = true;
                InterPosId = posId;
            }
        }
    }
    /**
     * Stores the id and clears the interstitial ready flag without any request. Unlike
     * LoadInterstitial, it has no activity or length check, so it works even before Init.
     */
    public static  void LoadInter(String posId){
                InterPosId = posId;
                sInteractionCacheFinished = false;
    }
    /**
     * As with the banner, the reward object is built once from the first posId, and every call
     * then triggers a fresh load through requestRewardAd(true).
     */
    public static void LoadReward(final String posId) {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdHorRewardVideo == null){
                    mAdHorRewardVideo = new MMAdRewardVideo(mUnityActivity.getApplication(),posId);
                    mAdHorRewardVideo.onCreate();
                }
                requestRewardAd(true);
            }
        });
    }
    /**
     * Runs on the calling thread, not posted to the UI thread, and needs mView from Init. The feed
     * object is built once from the first posId.
     */
    public static void LoadNativeAd(String posId,boolean virtualCloseBtn) {
        if(mmAdFeed == null){
            mmAdFeed = new MMAdFeed(mUnityActivity.getApplication(), posId);
            mmAdFeed.onCreate();
        }
        // Stored for ShowNativeAD's click callback. In virtual close mode a click on the ad
        // removes the native view, because the close button cannot be clicked.
        isVirtualCloseBtn = virtualCloseBtn;
        //使用虚拟关闭按钮时,模板广告的关闭按钮不可点击
        mView.findViewById(R.id.view_ad_button).setClickable(!virtualCloseBtn);
        requestNativeAd();
    }
    /**
     * Public, but it calls mmAdFeed directly, so LoadNativeAd must have created the feed object
     * first.
     */
    public static void requestNativeAd(){
        MMAdConfig adConfig = new MMAdConfig();

        // The config requests a 240x240 image and a single ad per request, which is why the
        // callback only ever reads index 0.
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        //单次请求的广告数量
        adConfig.adCount = 1;
        //传入activity对象
        adConfig.setFeedActivity(mUnityActivity);
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // A null or empty list clears the flag and sends LoadError, returning before
                // mFeedAd is touched, so any earlier ad stays stored.
                if(list == null || list.size() == 0){
                    sNativeCacheFinished = false;
                    SendMessageToUnity(sNativeTAG, "LoadError", "No Native Ad");
                    return;
                }
                mFeedAd = list.get(0);
                sNativeCacheFinished = true;
                SendMessageToUnity(sNativeTAG, "LoadOk", "");

            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                sNativeCacheFinished = false;
                SendMessageToUnity(sNativeTAG, "LoadError",mmAdError.toString());
            }
        });
    }

    /**
     * Reads mAdSplash and timeout, which LoadSplash's runnable sets just before calling this. The
     * splash renders into the full-screen mSplashContainer.
     */
    private static void requestSplashAd() {
        /**
         *  广告请求参数
         */
        MMAdConfig splashAdConfig = new MMAdConfig();
        //是否支持deeplink协议
        splashAdConfig.supportDeeplink = true;
        // Splash image size hint of 1080 wide by 1920 high.
        splashAdConfig.imageHeight = 1920;
        splashAdConfig.imageWidth = 1080;

        //开发者自行设置超时时间
        splashAdConfig.splashAdTimeOut = timeout;
        splashAdConfig.setSplashActivity(mUnityActivity);
        splashAdConfig.setSplashContainer(mSplashContainer);
        // Every splash callback is forwarded to Unity unchanged. Unlike the other ad types, no
        // ready flag is set, because the splash is shown by the load itself.
        mAdSplash.load(splashAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                SendMessageToUnity(sSplashTAG, "SplashSkip","");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                SendMessageToUnity(sSplashTAG, "SplashLoadError",mmAdError.toString());
            }

            @Override
            public void onAdShow() {
                SendMessageToUnity(sSplashTAG, "SplashShow","");
            }

            @Override
            public void onAdClicked() {
                SendMessageToUnity(sSplashTAG, "SplashClicked","");
            }

            @Override
            public void onAdDismissed() {
                SendMessageToUnity(sSplashTAG, "SplashClose","");
            }
        });

    }
    /**
     * Builds the reward request config. With load false the config is built and dropped, and
     * nothing is requested.
     */
    public static void requestRewardAd(Boolean load) {
        MMAdConfig adConfig = new MMAdConfig();

        //是否支持deeplink协议
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 1;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        //传入activity对象
        adConfig.setRewardVideoActivity(mUnityActivity);
        // Requires mAdHorRewardVideo to be built, which LoadReward does before calling this.
        if (load) {
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }
    /**
     * Loads a template interstitial into mInterAd without showing it. It uses mAdTemplate, which
     * is only created by ShowInterAd, so that must have run at least once.
     */
    public static void requestInterAd(){
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // The padding is 200 px on the left and right and 50 px on the top and bottom inside the
        // centred WRAP_CONTENT container. ShowInterAd applies the same values.
        mInterContainer.setPadding(200, 50, 200, 50);
        adConfig.setTemplateContainer(mInterContainer);

        adConfig.setInsertActivity(mUnityActivity);
        MLog.d(TAG, " mAdTemplate.load::::");
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Same outcome rule as the other loads: an empty result clears the flag, and the
                // first ad is stored otherwise.
                if (list == null || list.size() <= 0 ) {
                    sInteractionCacheFinished = false;
                    SendMessageToUnity(sInteractionTAG, "InterLoadError", "No Inter AD");
                } else {

                    mInterAd = list.get(0);
                    sInteractionCacheFinished = true;
                    SendMessageToUnity(sInteractionTAG, "InterLoadOk", "");
                }


            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                sInteractionCacheFinished = false;
                SendMessageToUnity(sInteractionTAG, "InterLoadError",mmAdError.toString());
            }
        });

    }
    /**
     * Clearing the container first removes any banner still shown from the previous load before
     * the new one is requested.
     */
    private static void loadBannerAd() {
        mBannerContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Banner image and view size hints are 600x90.
        adConfig.imageWidth = 600;
        adConfig.imageHeight = 90;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mBannerContainer);
        adConfig.setBannerActivity(mUnityActivity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // An empty result clears the flag and reports BannerLoadError.
                if(list == null|| list.size()<=0){
                    sBannerCachedFinished = false;
                    SendMessageToUnity(sBannerTAG, "BannerLoadError", "No Banner AD");
                }else {
                    SendMessageToUnity(sBannerTAG, "BannerLoadOk","");
                    sBannerCachedFinished = true;
                    // The first returned ad is stored for ShowBannerAd. The Unity message is sent
                    // before this assignment, so a handler reacting to BannerLoadOk on the same
                    // thread would still see the previous ad.
                    mBannerAd = list.get(0);
                }
            }
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                SendMessageToUnity(sBannerTAG, "BannerLoadError",mmAdError.toString());
                sBannerCachedFinished = false;
            }
        });

    }
    /**
     * Shows the ad stored by the last successful banner load. The call is not posted to the UI
     * thread, so the caller must already be on it or the SDK must handle the switch.
     */
    public static void ShowBannerAd(){
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                SendMessageToUnity(sBannerTAG, "BannerShow","");
            }

            @Override
            public void onAdClicked() {

                SendMessageToUnity(sBannerTAG, "BannerClick","");
            }

            @Override
            public void onAdDismissed() {
                SendMessageToUnity(sBannerTAG, "BannerClose","");
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                // Render failures are sent as "code-message". For example, code 3 with the message
                // "timeout" becomes "3-timeout".
                SendMessageToUnity(sBannerTAG, "BannerShowFail",i+"-"+s);
            }
        });
    }
    /**
     * Loads and shows in one step on the UI thread. The stored flag and mInterAd are updated as in
     * requestInterAd, and the ad is then displayed right away.
     */
    public static void ShowInterAd() {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The template object is built once, with InterPosId as it stands on the first
                // call. Later id changes do not affect this path.
                if(mAdTemplate == null){
                    mAdTemplate = new MMAdTemplate(mUnityActivity.getApplication(),InterPosId);
                    mAdTemplate.onCreate();
                }
                MMAdConfig adConfig = new MMAdConfig();

                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                mInterContainer.setPadding(200, 50, 200, 50);
                adConfig.setTemplateContainer(mInterContainer);

                adConfig.setInsertActivity(mUnityActivity);
                MLog.d(TAG, " mAdTemplate.load::::");
                // The load config is rebuilt on every call with the same 1080x1920 hints and
                // padding as requestInterAd.
                mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                    @Override
                    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                        if (list == null || list.size() <= 0 ) {
                            sInteractionCacheFinished = false;
                            SendMessageToUnity(sInteractionTAG, "InterLoadError", "No Inter AD");
                        } else {
                            mInterAd = list.get(0);
                            sInteractionCacheFinished = true;
                            SendMessageToUnity(sInteractionTAG, "InterLoadOk", "");
                            // Shows the ad just loaded. Its display callbacks are forwarded to
                            // Unity, except onAdLoaded, which does nothing.
                            mInterAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                                @Override
                                public void onAdLoaded() {

                                }

                                @Override
                                public void onAdRenderFailed() {
                                    SendMessageToUnity(sInteractionTAG, "InterAdRenderFailed","");
                                }

                                @Override
                                public void onError(MMAdError mmAdError) {
                                    SendMessageToUnity(sInteractionTAG, "InterShowFail",mmAdError.toString());
                                }

                                @Override
                                public void onAdShow() {
                                    SendMessageToUnity(sInteractionTAG, "InterShow","");
                                }

                                @Override
                                public void onAdClicked() {
                                    SendMessageToUnity(sInteractionTAG, "InterClicked","");
                                }

                                @Override
                                public void onAdDismissed() {
                                    SendMessageToUnity(sInteractionTAG, "InterClosed","");
                                }
                            });

                        }


                    }

                    @Override
                    public void onTemplateAdLoadError(MMAdError mmAdError) {
                        sInteractionCacheFinished = false;
                        SendMessageToUnity(sInteractionTAG, "InterLoadError",mmAdError.toString());
                    }
                });

            }
        });
    }
    /**
     * Needs a successful reward load first, because mRewardAd is dereferenced directly. The
     * interaction listener is replaced on every call before the ad is shown, so events always
     * reach the reward GameObject.
     */
    public static void ShowRewardAd() {
        mRewardAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                SendMessageToUnity(sRewardTAG, "RewardAdShow", "");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                SendMessageToUnity(sRewardTAG, "RewardAdClick", "");
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                SendMessageToUnity(sRewardTAG, "RewardAdShowFail", mmAdError.toString());
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                SendMessageToUnity(sRewardTAG, "RewardAdComplete", "");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                SendMessageToUnity(sRewardTAG, "RewardAdClosed", "");
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                SendMessageToUnity(sRewardTAG, "RewardAdReward", "");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                SendMessageToUnity(sRewardTAG, "RewardAdSkipped", "");
            }
        });
        mRewardAd.showAd(mUnityActivity);
    }
    /**
     * Renders the ad stored by the last successful feed load into the inflated item view and then
     * places that view in the native container, all on the UI thread.
     */
    public static void ShowNativeAD() {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /**
                 *  FeedAdInteractionListener 广告交互事件监听
                 *  outViews 广告点击区域（不含关闭按钮）
                 *  ctaViews CTA视图list
                 */

                List<View> outViews = new ArrayList<>();
                // outViews are the clickable ad areas, and the content view is the only one.
                // ctaViews holds the call-to-action text view.
                outViews.add(mAdContent);

                List<View> ctaViews = new ArrayList<>();
                ctaViews.add(mCTAView);

                // Matches the 960x540 native container set up in Init.
                FrameLayout.LayoutParams imageContainer = new FrameLayout.LayoutParams(960, 540);

                // Registers the stored feed ad with the inflated views. Its callbacks forward
                // shown, clicked and error events to the native GameObject.
                mFeedAd.registerView(mUnityActivity, mAdViewContainer, mAdContent, outViews, ctaViews, imageContainer, new MMFeedAd.FeedAdInteractionListener() {
                    // 广告曝光回调
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        SendMessageToUnity(sNativeTAG, "AdShow", "");
                    }

                    // 广告点击回调
                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        SendMessageToUnity(sNativeTAG, "AdClick", "");
                        // 使用虚拟关闭按钮时,点击广告后移除广告view
                        if (isVirtualCloseBtn) {
                            // In virtual close mode, a click on the ad serves as its dismissal.
                            mNativeContainer.removeAllViews();
                        }
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        SendMessageToUnity(sNativeTAG, "ADError", mmAdError.toString());
                    }
                }, null);
                // The logo is set only when the ad supplies one. Otherwise the image view keeps
                // whatever it showed before.
                if (mFeedAd.getAdLogo() != null) {
                    ((ImageView) mView.findViewById(R.id.view_ad_logo)).setImageBitmap(mFeedAd.getAdLogo());
                }
                //设置自定义布局的内容
                //设置CTA按钮内容
                if (!TextUtils.isEmpty(mFeedAd.getCTAText())) {
                    // Empty CTA text leaves the previous text in place instead of clearing it.
                    mCTAView.setText(mFeedAd.getCTAText());
                }
                // Only the first image URL is used, loaded asynchronously by Glide into the large
                // image view, which is then made visible.
                if (mFeedAd.getImageList().size() > 0) {
                    ImageView imgImage = mView.findViewById(R.id.view_large_image);

                   Glide.with(mUnityActivity).load(mFeedAd.getImageList().get(0).getUrl()).into(imgImage);
                    imgImage.setVisibility(View.VISIBLE);
                }
                // The container is emptied before mView is added, so a repeated ShowNativeAD never
                // adds the same view twice.
                if(mView != null){
                    mNativeContainer.removeAllViews();
                    mNativeContainer.addView(mView);
                }

            }
        });
    }
    /**
     * Builds new full-screen interstitial objects on every call from the current InterPosId, loads
     * the horizontal one, and shows the ad as soon as it loads. It does not touch the interstitial
     * ready flag.
     */
    public static void ShowInterstitial() {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only this object is initialized with onCreate and then loaded.
                mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mUnityActivity.getApplication(), InterPosId);
                mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mUnityActivity.getApplication(), InterPosId);

                mHorFullScreenInterstitialAd.onCreate();
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.viewWidth = 1080;
                adConfig.viewHeight = 1920;

                // The ad is requested in horizontal orientation with 1080x1920 size hints.
                adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                adConfig.setInsertActivity(mUnityActivity);
                // 加载全屏插页广告
                mHorFullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                    @Override
                    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                        // A null ad is reported as a load error with a fixed message, and nothing
                        // is shown.
                        if (ad == null) {
                            // 请求广告失败
                            SendMessageToUnity(sInteractionTAG, "InterLoadError","No Inter AD");

                            return;
                        }
                        SendMessageToUnity(sInteractionTAG, "InterLoadOk","");
                        // The interaction listener is attached before showAd so that the shown and
                        // closed events reach Unity.
                        ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                            @Override
                            public void onAdShown(MMFullScreenInterstitialAd ad) {
                                SendMessageToUnity(sInteractionTAG, "InterShow","");

                            }

                            @Override
                            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                                SendMessageToUnity(sInteractionTAG, "InterClicked","");
                            }

                            @Override
                            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                                SendMessageToUnity(sInteractionTAG, "OnADComplete","");
                            }

                            @Override
                            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                                SendMessageToUnity(sInteractionTAG, "InterClosed","");
                            }

                            @Override
                            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                                SendMessageToUnity(sInteractionTAG, "InterAdSkipped","");
                            }

                            @Override
                            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String msg) {
                                SendMessageToUnity(sInteractionTAG, "InterAdRenderFailed",msg);
                            }
                        });
                        ad.showAd(mUnityActivity);
                    }

                    @Override
                    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                        // 请求广告失败
                        SendMessageToUnity(sInteractionTAG, "InterLoadError",error.toString());
                    }
                });
            }
        });
    }
    /**
     * The four checks only return the flags the load callbacks keep. They make no SDK query and do
     * not check whether an ad has already been shown.
     */
    public static boolean hasVideoCache() {
        return sVideoCachedFinished;
    }
    public static boolean hasBannerCache() {
        return sBannerCachedFinished;
    }
    public static boolean hasInterstitialCache() {
        return sInteractionCacheFinished;
    }
    public static boolean hasNativeCache() {
        return sNativeCacheFinished;
    }

    /**
     * Sends the event name as the method to call on the tag's GameObject, with the message as its
     * argument. Any exception is caught and dropped, so callers never see a failed send.
     */
    public static void SendMessageToUnity(String tag, String event, String message) {
        try {
            UnityPlayer.UnitySendMessage(tag, event, message);
        }catch (Exception e){

        }
    }
}

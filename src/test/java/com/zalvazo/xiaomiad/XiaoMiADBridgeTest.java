package com.zalvazo.xiaomiad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.zalvazo.UnityExample;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiADBridgeTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Static fields survive between tests in one sandbox: forget the last test's ads and flags.
        for (Field field : XiaoMiADBridge.class.getDeclaredFields()) {
            // Only non-final statics are reset: booleans to false, and fields whose type is a
            // non-interface com.xiaomi. class to null. Every other field, interface-typed ones
            // included, keeps its value from the previous test.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else if (field.getType().getName().startsWith("com.xiaomi.") && !field.getType().isInterface()) {
                    field.set(null, null);
                }
            }
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Idling runs what Init posted, such as the init log checked below, before the message
        // list is cleared, so later assertEvents calls see only the test's own events.
        XiaoMiADBridge.Init(activity, "2882303761", "Game");
        idle();
        UnityPlayer.messages.clear();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Checks the events Unity received since the last check, in order, and forgets them. */
    private static void assertEvents(String... events) {
        List<String> got = UnityPlayer.messages.stream().map(m -> m.split(" ")[1]).collect(Collectors.toList());
        UnityPlayer.messages.clear();
        assertEquals(Arrays.asList(events), got);
    }

    /**
     * Swaps a private static, here an SDK loader, for one with an empty position id, so the next
     * load through it fails.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = XiaoMiADBridge.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void click(String word) {
        View control = UnityExample.findShown(activity, word);
        assertNotNull(word, control);
        control.performClick();
        idle();
    }

    @Test
    public void initAddsContainersInflatesNativeViewAndInitsSdkOnMainLooper() {
        // The setUp Init must have logged success under the tag MIActivity. A second Init, with an
        // empty id and another activity, is expected to keep the first activity, add four
        // containers to the new content view once idled, and log init failed.
        assertTrue(ShadowLog.getLogsForTag("MIActivity").stream().anyMatch(l -> l.msg.contains("init success")));
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        XiaoMiADBridge.Init(other, "", "Game");
        assertSame(activity, XiaoMiADBridge.mUnityActivity);

        idle();
        ViewGroup content = other.findViewById(android.R.id.content);
        // Order matters: inter, native, splash and banner are expected as content children 0 to 3.
        assertEquals(Arrays.asList(XiaoMiADBridge.mInterContainer, XiaoMiADBridge.mNativeContainer,
                        XiaoMiADBridge.mSplashContainer, XiaoMiADBridge.mBannerContainer),
                Arrays.asList(content.getChildAt(0), content.getChildAt(1), content.getChildAt(2), content.getChildAt(3)));
        assertTrue(ShadowLog.getLogsForTag("MIActivity").stream().anyMatch(l -> l.msg.contains("init failed")));
    }

    @Test
    public void sendMessageToUnityReachesUnity() {
        XiaoMiADBridge.SendMessageToUnity("XMVideoADMgr", "RewardAdLoadOk", "done");
        assertEquals(Arrays.asList("XMVideoADMgr RewardAdLoadOk done"), UnityPlayer.messages);
    }

    @Test
    public void splashShowsInSplashContainer() {
        XiaoMiADBridge.LoadSplash("S1");
        idle();
        assertEvents("SplashShow");
        assertEquals(1, XiaoMiADBridge.mSplashContainer.getChildCount());
        click("开屏广告");
        click("跳过");
        assertEvents("SplashClicked", "SplashSkip", "SplashClose");
        assertEquals(0, XiaoMiADBridge.mSplashContainer.getChildCount());
    }

    @Test
    public void emptyIdsGiveErrorsOrNothing() {
        // Expected: only banner, reward and native report load errors, in that order. The empty
        // splash adds nothing, and after LoadInter("I1") and then LoadInterstitial("") InterPosId
        // is still I1 and no interstitial counts as cached.
        XiaoMiADBridge.LoadSplash("");
        XiaoMiADBridge.LoadBannerAd("");
        XiaoMiADBridge.LoadReward("");
        XiaoMiADBridge.LoadNativeAd("", false);
        XiaoMiADBridge.LoadInter("I1");
        XiaoMiADBridge.LoadInterstitial("");
        idle();
        assertEvents("BannerLoadError", "RewardAdLoadError", "LoadError");
        assertEquals(0, XiaoMiADBridge.mSplashContainer.getChildCount());
        assertFalse(XiaoMiADBridge.hasBannerCache() || XiaoMiADBridge.hasVideoCache() || XiaoMiADBridge.hasNativeCache());
        assertFalse(XiaoMiADBridge.hasInterstitialCache());
        assertEquals("I1", XiaoMiADBridge.InterPosId);
    }

    @Test
    public void bannerLoadsAndShowsInBannerContainer() {
        XiaoMiADBridge.LoadBannerAd("B1");
        idle();
        assertEvents("BannerLoadOk");
        assertTrue(XiaoMiADBridge.hasBannerCache());
        XiaoMiADBridge.ShowBannerAd();
        assertEquals(1, XiaoMiADBridge.mBannerContainer.getChildCount());
        click("横幅广告");
        click("关闭");
        assertEvents("BannerShow", "BannerClick", "BannerClose");
        assertEquals(0, XiaoMiADBridge.mBannerContainer.getChildCount());
    }

    @Test
    public void fullScreenInterstitialLoadsAndShows() {
        XiaoMiADBridge.LoadInterstitial("I1");
        // Already reported cached right after the call, before any idle.
        assertTrue(XiaoMiADBridge.hasInterstitialCache());
        XiaoMiADBridge.ShowInterstitial();
        idle();
        click("插屏广告");
        click("关闭");
        assertEvents("InterLoadOk", "InterShow", "InterClicked", "InterClosed");
        // Recording a different interstitial id is expected to make the full-screen ad count as
        // not cached.
        XiaoMiADBridge.LoadInter("I2");
        assertFalse(XiaoMiADBridge.hasInterstitialCache());
    }

    @Test
    public void templateInterstitialShowsInInterContainer() {
        XiaoMiADBridge.LoadInter("T1");
        XiaoMiADBridge.ShowInterAd();
        idle();
        assertEquals(1, XiaoMiADBridge.mInterContainer.getChildCount());
        click("插屏广告");
        click("关闭");
        assertEvents("InterLoadOk", "InterShow", "InterClicked", "InterClosed");
        // Unlike the reward video, the template interstitial still counts as cached after closing,
        // and requestInterAd loads again, sending only InterLoadOk.
        assertTrue(XiaoMiADBridge.hasInterstitialCache());

        XiaoMiADBridge.requestInterAd();
        idle();
        assertEvents("InterLoadOk");
    }

    @Test
    public void rewardVideoLoadsShowsAndRewards() throws Exception {
        XiaoMiADBridge.LoadReward("R1");
        idle();
        assertEvents("RewardAdLoadOk");
        assertTrue(XiaoMiADBridge.hasVideoCache());
        // With a video already cached, requestRewardAd(false) is expected to send no event.
        XiaoMiADBridge.requestRewardAd(false);
        idle();
        assertEvents();
        // No idle precedes the clicks, so the reward dialog must already be up when ShowRewardAd
        // returns.
        XiaoMiADBridge.ShowRewardAd();
        click("激励视频");
        click("关闭");
        // Closing alone is expected to deliver complete, reward and closed, in that order, after
        // the click event.
        assertEvents("RewardAdShow", "RewardAdClick", "RewardAdComplete", "RewardAdReward", "RewardAdClosed");

        // The next load fails: the used ad is no longer reported as cached.
        setStatic("mAdHorRewardVideo", new MMAdRewardVideo(activity.getApplication(), ""));
        XiaoMiADBridge.LoadReward("R1");
        idle();
        assertEvents("RewardAdLoadError");
        assertFalse(XiaoMiADBridge.hasVideoCache());
    }

    @Test
    public void nativeAdDrawsIntoInflatedViewAndCloses() throws Exception {
        XiaoMiADBridge.LoadNativeAd("N1", false);
        idle();
        assertTrue(XiaoMiADBridge.hasNativeCache());
        // Unity calls from its own thread.
        Thread unity = new Thread(XiaoMiADBridge::ShowNativeAD);
        // The join and the idle that follows expect ShowNativeAD to post its view work to the main
        // looper, where Android requires views to be touched; AdShow arrives only after that idle.
        unity.start();
        unity.join();
        idle();
        assertEvents("LoadOk", "AdShow");
        View ad = XiaoMiADBridge.mNativeContainer.getChildAt(0);
        assertEquals(R.id.view_ad_container, ad.getId());
        assertEquals("立即下载", ((TextView) ad.findViewById(R.id.view_ad_cta)).getText().toString());
        assertNotNull(((ImageView) ad.findViewById(R.id.view_ad_logo)).getDrawable());
        ImageView image = ad.findViewById(R.id.view_large_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // Glide decodes off the main thread, so this polls up to 200 times, 20 ms apart, about 4 s
        // in all: the sleep lets the decode run and idleFor lets Glide's main-thread delivery run.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull("Glide loads the ad's image", image.getDrawable());

        // With false as the second argument the close button is clickable; performClick returns
        // true only when a listener ran, and that listener must remove the ad.
        assertTrue(ad.findViewById(R.id.view_ad_button).performClick());
        assertEquals(0, XiaoMiADBridge.mNativeContainer.getChildCount());

        // The failing reload must also clear the cached native ad, not only report LoadError.
        setStatic("mmAdFeed", new MMAdFeed(activity.getApplication(), ""));
        XiaoMiADBridge.requestNativeAd();
        idle();
        assertEvents("LoadError");
        assertFalse(XiaoMiADBridge.hasNativeCache());
    }

    @Test
    public void virtualCloseButtonIsNotClickableAndAdClickRemovesAd() {
        // With true the close button is expected to be unclickable, while a click on the CTA
        // reports AdClick and removes the ad.
        XiaoMiADBridge.LoadNativeAd("N1", true);
        idle();
        XiaoMiADBridge.ShowNativeAD();
        View ad = XiaoMiADBridge.mNativeContainer.getChildAt(0);
        assertFalse(ad.findViewById(R.id.view_ad_button).isClickable());
        click("立即下载");
        assertEvents("LoadOk", "AdShow", "AdClick");
        assertEquals(0, XiaoMiADBridge.mNativeContainer.getChildCount());
    }
}

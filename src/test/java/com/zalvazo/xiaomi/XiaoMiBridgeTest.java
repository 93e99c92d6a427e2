/*
 * Robolectric tests for XiaoMiBridge's login flow: the first-launch agreement dialog, the saved
 * agreement flag, the SDK login dialog and the exit confirmation. Each test builds a fresh
 * activity and clears the bridge's private static accountInfo through reflection, so an account
 * from one test can't leak into the next. A dialog is found as the latest AlertDialog after the
 * main looper runs. A button is pressed with performClick followed by another idle, so that posted
 * callbacks finish before the assertions. Results are read back from the SharedPreferences file
 * and key both named userAgreementResult, from accountInfo and from ShadowProcess's record of
 * killed pids.
 */
package com.zalvazo.xiaomi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Process;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiBridgeTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        setAccount(null);
    }

    /**
     * Looks the private static accountInfo up by name, so renaming that field in XiaoMiBridge
     * breaks these tests at run time rather than at compile time.
     */
    private static Field accountField() throws Exception {
        Field field = XiaoMiBridge.class.getDeclaredField("accountInfo");
        field.setAccessible(true);
        return field;
    }

    private static void setAccount(MiAccountInfo info) throws Exception {
        accountField().set(null, info);
    }

    private static Object account() throws Exception {
        return accountField().get(null);
    }

    /**
     * Idles first so that dialogs shown by posted work already exist; returns null when no
     * AlertDialog has been shown in this test.
     */
    private static AlertDialog shown() {
        shadowOf(getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * which is a DialogInterface.BUTTON_* constant; getButton gives null for a button the dialog
     * lacks, so the click would then throw.
     */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private SharedPreferences flag() {
        return activity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
    }

    private static boolean killed() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void firstLaunchAcceptAgreesLogsInAndSavesFlag() throws Exception {
        XiaoMiBridge.Init(activity);
        AlertDialog agreement = shown();
        assertEquals("重要提示", shadowOf(agreement).getTitle().toString());
        assertFalse(shadowOf(agreement).isCancelable());
        assertEquals("拒绝", agreement.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        press(agreement, DialogInterface.BUTTON_POSITIVE);
        assertTrue(flag().getBoolean("userAgreementResult", false));
        AlertDialog login = shown();
        assertNotSame("the SDK, told of the agreement, opens its login", agreement, login);
        press(login, DialogInterface.BUTTON_POSITIVE);
        assertNotNull(account());
        assertFalse(killed());
    }

    @Test
    public void firstLaunchRejectKillsProcessAndSavesNothing() {
        XiaoMiBridge.Init(activity);
        press(shown(), DialogInterface.BUTTON_NEGATIVE);
        // contains, not getBoolean, is checked: a saved false would also satisfy getBoolean with
        // the default false, so only contains proves nothing was written.
        assertTrue(killed());
        assertFalse(flag().contains("userAgreementResult"));
    }

    @Test
    public void savedFlagSkipsAgreementAndCancelledLoginKeepsEarlierAccount() throws Exception {
        flag().edit().putBoolean("userAgreementResult", true).commit();
        // The 7 only makes a distinct marker object; assertSame later proves that this very
        // instance survives a cancelled login.
        MiAccountInfo earlier = new MiAccountInfo(7);
        setAccount(earlier);

        XiaoMiBridge.Init(activity);
        AlertDialog login = shown();
        assertNotNull(login);
        // With the flag already saved, the first dialog must be the SDK login and not the
        // agreement titled 重要提示.
        assertNotEquals("重要提示", shadowOf(login).getTitle().toString());
        press(login, DialogInterface.BUTTON_NEGATIVE);
        assertSame(earlier, account());
    }

    @Test
    public void exitConfirmedKillsProcessCancelledReturns() {
        // Set directly rather than through Init, which with no saved flag would first show the
        // agreement dialog.
        XiaoMiBridge.mUnityActivity = activity;
        XiaoMiBridge.setExitClickListener();
        // Cancelling must leave the process alive; the listener is set again before confirming,
        // and only the confirm kills.
        press(shown(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(killed());

        XiaoMiBridge.setExitClickListener();
        press(shown(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(killed());
    }

    @Test
    public void agreenPrivacyTellsSdkButSavesNothingAndStartsNoLogin() {
        XiaoMiBridge.mUnityActivity = activity;
        XiaoMiBridge.AgreenPrivacy();
        assertNull(shown());
        assertFalse(flag().contains("userAgreementResult"));

        MiCommplatform.getInstance().miLogin(activity, (code, info) -> { });
        assertNotNull("after the agreement the SDK opens its login", shown());
    }
}

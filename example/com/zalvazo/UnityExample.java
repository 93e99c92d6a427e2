/*
 * The start. Unity, the host that loads this library, can't be had, so this plays its part under
 * Robolectric: it opens an activity, then reads the calls file named by -Dcalls, one call a line
 * ("XiaoMiADBridge.LoadReward 1234"), and makes each as Unity does, by class, method name and
 * arguments; "click WORD" clicks the shown control whose text is WORD, as a player would. What
 * Unity receives is printed by the UnityPlayer stand-in. It asserts nothing and is not in the test
 * run: see README for the command.
 */
package com.zalvazo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so it has a window whose
        // decor view findShown can search.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean killed = false;
        // The -Dcalls property must name a readable file; when it is unset, Paths.get(null) throws
        // NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] words = line.trim().split("\\s+");
            // A blank line trims to "" and splits into one empty word, so it is skipped here;
            // lines starting with # are comments.
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (words[0].equals("click")) {
                // A click line must carry a word, because words[1] is read without a length check.
                View control = findShown(activity, words[1]);
                if (control == null) {
                    System.out.println("no control shows " + words[1]);
                } else {
                    control.performClick();
                }
            } else {
                call(activity, words);
            }
            // Runs what was posted to the main looper, such as SDK callbacks from a load, so their
            // output prints under the line that caused them.
            shadowOf(getMainLooper()).idle();
            // The flag makes "process killed" print once, although wasKilled is asked again after
            // every later line.
            if (!killed && ShadowProcess.wasKilled(Process.myPid())) {
                killed = true;
                System.out.println("process killed");
            }
        }
    }

    /** Calls the bridge's public static method as Unity does; the activity fills an Activity parameter. */
    private static void call(Activity activity, String[] words) throws Exception {
        // Splits at the last dot: "XiaoMiADBridge.LoadReward" gives bridge XiaoMiADBridge and
        // method LoadReward. A word with no dot makes lastIndexOf -1, and substring then throws.
        String bridge = words[0].substring(0, words[0].lastIndexOf('.'));
        String method = words[0].substring(bridge.length() + 1);
        // Only XiaoMiBridge is looked up in com.zalvazo.xiaomi; every other bridge name is looked
        // up in com.zalvazo.xiaomiad.
        String pkg = bridge.equals("XiaoMiBridge") ? "com.zalvazo.xiaomi." : "com.zalvazo.xiaomiad.";
        // getMethods lists public methods, inherited ones included, in no set order, so with
        // overloads the first name match, whichever that is, gets called.
        for (Method m : Class.forName(pkg + bridge).getMethods()) {
            if (!m.getName().equals(method)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            int next = 1;
            for (int i = 0; i < types.length; i++) {
                // For LoadNativeAd(String, boolean) and "LoadNativeAd N1 true", args become "N1"
                // and TRUE. A missing word becomes "", which gives false for a boolean; any type
                // other than Activity, boolean and Boolean receives the String as it is.
                String word = types[i] == Activity.class ? null : next < words.length ? words[next++] : "";
                args[i] = word == null ? activity
                        : types[i] == boolean.class || types[i] == Boolean.class ? Boolean.valueOf(word) : word;
            }
            // The receiver is null because the bridge methods are static; an exception inside the
            // method arrives wrapped in InvocationTargetException and ends the run.
            Object result = m.invoke(null, args);
            if (m.getReturnType() != void.class) {
                System.out.println(words[0] + " = " + result);
            }
            return;
        }
        System.out.println("no method " + words[0]);
    }

    /** The clickable view whose text is word, in the dialog on top, else on the activity. */
    public static View findShown(Activity activity, String word) {
        // Once the most recently shown dialog is dismissed, isShowing is false and the activity's
        // window is searched instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        return find(root, word);
    }

    /**
     * Depth-first, children in index order: the first clickable TextView with exactly that text
     * wins, Buttons included, since Button extends TextView.
     */
    private static View find(View view, String word) {
        if (view instanceof TextView && view.isClickable() && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Drives MainActivity the way the page would, both as a runnable entry point and as helpers for
 * MainActivityTest. request calls the bridge object the WebView holds, then steps the paused main
 * looper one task at a time. After each step it collects new log messages, a newly shown toast and
 * any URL loaded into the WebView, so callers see events in the order the app caused them. page
 * finds the WebView as the first child of the content view.
 */
package fun.raldatec.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app and asks for an ad of each type in -Dtypes, as the page's button does. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // setupActivity runs onCreate, so the page load and adProxy.init have already happened.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("page: " + page(activity).getLastLoadedUrl());
        // Takes a comma list. For example, -Dtypes=coin,gem makes two requests in turn, while an
        // unset property makes one request for coin.
        for (String type : System.getProperty("types", "coin").split(",")) {
            System.out.println("requestAd('" + type + "')");
            request(activity, type).forEach(System.out::println);
        }
    }

    static ShadowWebView page(MainActivity activity) {
        // onCreate passes the WebView to setContentView, so it is the first child of
        // android.R.id.content. If the content view changes, the cast below fails.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0));
    }

    /**
     * Calls the page's bridge, then runs the main looper task by task until it is idle. Returns,
     * in order, the app's log lines, its toasts and the scripts that the page receives.
     */
    static List<String> request(MainActivity activity, String type) {
        List<String> events = new ArrayList<>();
        ShadowWebView page = page(activity);
        // The shadow keeps only the last loaded URL: it is taken and cleared after each task.
        ReflectionHelpers.setField(page, "lastUrl", null);
        // These counts mark where this request's events begin, so logs and toasts from setup or
        // earlier requests are skipped.
        int logs = ShadowLog.getLogs().size();
        int toasts = ShadowToast.shownToastCount();
        ((MainActivity) page.getJavascriptInterface("android")).requestAd(type);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            List<ShadowLog.LogItem> all = ShadowLog.getLogs();
            // Copies only entries added since the last step, then moves the mark to the end.
            all.subList(logs, all.size()).forEach(item -> events.add(item.msg));
            logs = all.size();
            // getTextOfLatestToast gives only the newest toast, so toasts are read as they appear,
            // one per step.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts++;
                events.add(ShadowToast.getTextOfLatestToast());
            }
            if (page.getLastLoadedUrl() != null) {
                events.add(page.getLastLoadedUrl());
                ReflectionHelpers.setField(page, "lastUrl", null);
            }
            // Events are gathered before the idle check, so those caused by the last task run are
            // still recorded.
            if (looper.isIdle()) {
                return events;
            }
            // Runs a single task rather than draining the looper. This lets each task's toast and
            // loaded URL be read before a later task replaces them.
            looper.runOneTask();
        }
    }
}

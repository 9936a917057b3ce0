/*
 * Robolectric tests of the ad request flow as the page sees it. Each test checks the ordered log
 * lines, toasts and page scripts that Start.request returns. The stub ad SDKs are steered through
 * the stub.gdt and stub.csj system properties. clearStubs resets both after every test, so a
 * failing or skipping mode cannot leak into the next test.
 */
package fun.raldatec.game;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Toast text expected right after a load begins.
     */
    private static final String WAIT = "广告加载中，请稍候";
    private static final String CACHE = "javascript:cacheAd()";

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh activity whose
     * onCreate has already run.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @After
    public void clearStubs() {
        System.clearProperty("stub.gdt");
        System.clearProperty("stub.csj");
    }

    @Test
    public void startLoadsPageAndGdtRewardsType() throws IOException {
        assertEquals("file:///android_asset/index.html", Start.page(activity).getLastLoadedUrl());
        // Throws IOException, failing the test, if index.html is missing from the assets.
        activity.getAssets().open("index.html").close();
        assertEquals(asList("gdt begin load", WAIT, "gdt video loaded", CACHE, "javascript:addReward('coin')"),
                Start.request(activity, "coin"));
    }

    @Test
    public void gdtErrorFallsBackToCsjAndNextRequestStartsAtGdt() {
        System.setProperty("stub.gdt", "error");
        assertEquals(asList("gdt begin load", WAIT, "no ad", "csj begin load", "csj video loaded", CACHE,
                "javascript:addReward('coin')"), Start.request(activity, "coin"));
        assertEquals("gdt begin load", Start.request(activity, "gem").get(0));
    }

    @Test
    public void noAdGivesErrorToastAndNextRequestStartsAtGdt() {
        System.setProperty("stub.gdt", "error");
        System.setProperty("stub.csj", "error");
        // The csj line joins the stub's code -1 and message "no ad" with no separator, giving "csj
        // error:-1no ad".
        assertEquals(asList("gdt begin load", WAIT, "no ad", "csj begin load", "csj error:-1no ad",
                "暂时没有广告，请稍后再试"), Start.request(activity, "coin"));
        assertEquals("gdt begin load", Start.request(activity, "gem").get(0));
    }

    @Test
    public void skippedAdGivesNoReward() {
        System.setProperty("stub.gdt", "skip");
        // With skip, the load line and the cache script still appear. Only the addReward script is
        // missing.
        assertEquals(asList("gdt begin load", WAIT, "gdt video loaded", CACHE), Start.request(activity, "coin"));
    }

    @Test
    public void requestDuringLoadStartsNoLoadAndRewardsNewerTypeOnce() {
        // Called directly, not through Start.request. Whatever it logs or toasts comes before the
        // next request takes its counts, so it is left out of the list. Its stub load is still
        // queued on the main looper when gem is requested.
        activity.requestAd("coin");
        assertEquals(asList(WAIT, "gdt video loaded", CACHE, "javascript:addReward('gem')"),
                Start.request(activity, "gem"));
    }
}

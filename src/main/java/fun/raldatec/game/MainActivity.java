/*
 * Hosts the game page in a WebView and links it to AdProxy. The page calls requestAd on the object
 * registered as android, and the call reaches AdProxy on the UI thread. Scripts go back to the
 * page through callJsOnUiThread.
 */
package fun.raldatec.game;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import fun.raldatec.game.ad.AdProxy;

public class MainActivity extends Activity {
    private WebView webView;
    private AdProxy adProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page script as android. On API 17 and later, only its
        // @JavascriptInterface methods, here requestAd, can be called from the page.
        webView.addJavascriptInterface(this, "android");
        webView.loadUrl("file:///android_asset/index.html");
        setContentView(webView);

        // A page call that arrives before this line still finds adProxy set. requestAd posts its
        // work to the UI thread, and that thread is busy in onCreate until it returns.
        adProxy = new AdProxy(this);
        adProxy.init();
    }

    // Called by the page from the WebView's own thread.
    @JavascriptInterface
    public void requestAd(String type) {
        // Posting to the UI thread means adProxy is only used on that thread, as it is in
        // onCreate.
        runOnUiThread(() -> adProxy.requestAd(type));
    }

    public void callJsOnUiThread(String script) {
        // Loading a javascript: URL, such as the one cacheAd returns, runs that script in the
        // page. WebView calls belong on the UI thread, hence the post.
        runOnUiThread(() -> webView.loadUrl(script));
    }

    /**
     * Only builds the script URL. Nothing runs in the page until the URL is passed to loadUrl, for
     * example through callJsOnUiThread.
     */
    public String cacheAd() {
        return "javascript:cacheAd()";
    }
}

/*
 * Runs rewarded-video requests over two providers, trying GDT first and CSJ after a GDT error.
 * requestAd records the reward type and starts a load. Provider callbacks then show the ad, switch
 * providers, or reset to GDT with an error toast. A reward reported on close reaches the page's
 * addReward script at most once per request. init must run first, because the providers create
 * their SDK objects there.
 */
package fun.raldatec.game.ad;

import android.widget.Toast;

import fun.raldatec.game.MainActivity;
import fun.raldatec.game.R;

public class AdProxy {
    private final MainActivity context;
    private boolean isGetReward = false;
    private boolean isLoading = false;
    private boolean isInit = false;
    private String type;

    private final GDT gdt;
    private final CSJ csj;
    private IAd activeAd;

    public AdProxy(MainActivity context) {
        this.context = context;

        gdt = new GDT(context, this);
        csj = new CSJ(context, this);

        activeAd  = gdt;
    }

    public void init(){
        if(!isInit){
            isInit = true;
            gdt.init();
            csj.init();
        }
    }

    public void requestAd(String type) {
        this.type = type;
        isGetReward = false;

        // While a load is pending, a new request only updates type and clears the reward flag.
        if(!isLoading){
            load();
        }

        Toast.makeText(context, R.string.app_wait, Toast.LENGTH_SHORT).show();

    }

    private void load() {
        isLoading = true;
        activeAd.load();
    }

    void callbackLoadSuccess(){
        isLoading = false;
        activeAd.show();
    }

    void callbackContinue() {
        activeAd = csj;
        load();
    }

    void callbackLoadFail(){
        isLoading = false;
        activeAd = gdt;
        Toast.makeText(context, R.string.app_error, Toast.LENGTH_SHORT).show();
    }

    void callbackAdClose(boolean isGetReward){
        activeAd = gdt;
        // The instance flag stops a repeated close report from granting the reward twice in one
        // request.
        if(isGetReward && !this.isGetReward){
            this.isGetReward = true;
            context.callJsOnUiThread("javascript:addReward('"+ type +"')");
        }
    }

}

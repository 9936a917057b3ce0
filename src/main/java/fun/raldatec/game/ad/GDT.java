/*
 * Wraps the GDTAdSdk rewarded-video SDK as the provider AdProxy tries first. init starts the SDK
 * and builds one RewardVideoAD whose listener routes its events. A loaded ad runs the cacheAd
 * script and reports success, a reward or a completed video sets hasReward, close hands that flag
 * to the proxy, and an error makes the proxy switch to CSJ. load and show reuse that same object,
 * so init must come before either.
 */
package fun.raldatec.game.ad;

import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import fun.raldatec.game.MainActivity;

import java.util.Map;

class GDT implements IAd{
    private final AdProxy proxy;
    private RewardVideoAD rewardVideoAD;
    private final MainActivity context;
    private boolean hasReward = false;

    GDT(MainActivity context,AdProxy proxy) {
        this.context = context;
        this.proxy = proxy;
    }

    @Override
    public void init() {
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
        // Created once; every later load reuses this object and its listener.
        rewardVideoAD = new RewardVideoAD(context, "YOUR_GDT_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.i("AAA", "gdt video loaded");
                // 视频加载完毕,可以拉起播放了
                context.callJsOnUiThread(context.cacheAd());
                proxy.callbackLoadSuccess();
            }


            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                hasReward = true;


            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {
                hasReward = true;
            }

            @Override
            public void onADClose() {
                proxy.callbackAdClose(hasReward);
            }

            @Override
            public void onError(AdError adError) {
                Log.i("AAA gdt:", adError.getErrorMsg());

                // An error does not end the request: the proxy switches to CSJ and loads there.
                proxy.callbackContinue();
            }

            @Override
            public void onVideoCached() {

            }
        });
        Log.i("AAA", "gdt init");
    }

    @Override
    public void load() {
        Log.i("AAA", "gdt begin load");
        rewardVideoAD.loadAD();
    }

    @Override
    public void show() {
        // Cleared for each showing, so only this ad's reward or completion is reported on close.
        hasReward = false;
        // An ad that is no longer valid is not shown; the request falls through to CSJ, as it does
        // after a load error.
        if(rewardVideoAD.isValid()) {
            rewardVideoAD.showAD();
        }else{
            Log.i("AAA", "gdt show error");
            proxy.callbackContinue();
        }
    }
}

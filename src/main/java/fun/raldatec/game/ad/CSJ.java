/*
 * Wraps the TTAdSdk rewarded-video SDK as the provider AdProxy falls back to. init starts the SDK,
 * then builds the loader and the ad slot. load requests a video; once it is cached, load attaches
 * an interaction listener, runs the cacheAd script on the page and reports success so the proxy
 * calls show. hasReward is set by completion or reward callbacks and handed to the proxy when the
 * ad closes. Load errors and playback errors both go to callbackLoadFail.
 */
package fun.raldatec.game.ad;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import fun.raldatec.game.MainActivity;

public class CSJ implements IAd{
    private final AdProxy proxy;
    private final MainActivity context;

    private AdSlot adSlot;
    private TTAdNative ttAdNative;
    private TTRewardVideoAd rewardVideoAd;
    private boolean hasReward = false;

   CSJ(MainActivity context,AdProxy proxy) {
        this.context = context;
        this.proxy = proxy;
    }

    @Override
    public void init() {
        //请务必在“TTAdSdk.init”调用之后的“ttAdNative = TTAdSdk.getAdManager().createAdNative(context);”这行代码，注意顺序
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName("翻牌：五花八门")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build();

        // The callback only logs; createAdNative below runs right after this call and does not
        // wait for success.
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.i("AAA", "csj init success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.i("AAA", "csj init fail: " + code + " => " + msg);
            }
        });
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        //创建TTAdNative对象 全局保持一个对象即可，广告位ID、激励视频的自定义规则信息等setter进adslot中，并通过builder构建出AdSlot对象
        adSlot = new AdSlot.Builder().setCodeId("YOUR_CSJ_CODE_ID").setOrientation(1).build();
    }

    @Override
    public void load() {
        Log.i("AAA", "csj begin load");
        // Each call registers a fresh listener. The ad object arrives only through
        // onRewardVideoCached(ad), so the other two load callbacks do nothing.
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //广告加载失败,会回调这个方法
                Log.i("AAA", "csj error:" + code + message);
                proxy.callbackLoadFail();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //广告类型:视频广告,激励视频加载完毕
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                //广告类型:视频广告,激励视频/全屏视频加载完毕，返回缓存的广告对象
                Log.i("AAA", "csj video loaded");
                rewardVideoAd = ad;

                // The listener is attached before success is reported, because callbackLoadSuccess
                // calls show at once and playback starts there.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Sends whatever hasReward holds at close. show cleared it before
                        // playback, so a video that never completed and never reported a reward
                        // gives false.
                        proxy.callbackAdClose(hasReward);
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        hasReward = true;
                    }

                    @Override
                    public void onVideoError() {
                        Log.i("AAA", "csj show error");
                        // A playback error is handled like a load failure: the proxy resets to GDT
                        // and shows the error toast.
                        proxy.callbackLoadFail();
                    }

                    @Override
                    public void onRewardArrived(boolean rewardVerify, int type, Bundle rewardBundle) {
                        hasReward = true;
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        hasReward = true;
                    }

                    @Override
                    public void onSkippedVideo() {


                    }

                });
                // Runs the script that cacheAd returns on the page before the ad is shown.
                context.callJsOnUiThread(context.cacheAd());

                proxy.callbackLoadSuccess();

            }
        });
    }

    @Override
    public void show() {
        // Cleared for each showing, so a reward from an earlier ad does not carry over.
        hasReward = false;
        rewardVideoAd.showRewardVideoAd(context);
        // The reference is dropped after showing, so show may only follow a fresh
        // onRewardVideoCached callback.
        rewardVideoAd = null;
    }
}

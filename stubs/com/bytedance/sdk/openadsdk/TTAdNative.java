// Stand-in for the CSJ ad SDK's loader: no ad service, it calls back later on the main looper as
// the system property stub.csj, read at each load, says: unset, the ad loads and plays to the end;
// "error", the load fails; "skip", the ad is closed before the end.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String mode = System.getProperty("stub.csj", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mode.equals("error")) {
                listener.onError(-1, "no ad");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(mode.equals("skip"));
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}

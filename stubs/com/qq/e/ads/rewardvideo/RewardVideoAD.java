// Stand-in for the GDT ad SDK's rewarded video: no ad service, it calls back later on the main
// looper as the system property stub.gdt, read at each load, says: unset, the ad loads and plays
// to the end; "error", the load fails; "skip", the ad is closed before the end.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private String mode;
    private boolean valid = false;

    /**
     * Ignores context and posId, so every load behaves the same. The real SDK uses posId to choose
     * the ad placement.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        mode = System.getProperty("stub.gdt", "");
        handler.post(() -> {
            if (mode.equals("error")) {
                listener.onError(new AdError("no ad"));
                return;
            }
            valid = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return valid;
    }

    public void showAD() {
        valid = false;
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            if (!mode.equals("skip")) {
                listener.onVideoComplete();
                listener.onReward(new HashMap<>());
            }
            listener.onADClose();
        });
    }
}

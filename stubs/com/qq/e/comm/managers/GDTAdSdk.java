// Stand-in for the GDT ad SDK, which no registry serves: there is no ad service to start.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}

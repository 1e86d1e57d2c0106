// Stand-in for Mob's MobSDK: init does nothing (no sign-in service here).
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}

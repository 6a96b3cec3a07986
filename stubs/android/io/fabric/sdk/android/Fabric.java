// Stand-in for Fabric, which no registry here serves: starting its kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Unlike Fabric's, this returns no instance.
     */
    public static void with(Context context, Object... kits) {
    }
}

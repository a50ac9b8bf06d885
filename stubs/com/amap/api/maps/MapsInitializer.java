// Stand-in for AMap's MapsInitializer: stores the privacy-consent state the app reports.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    static boolean privacyContains, privacyShow, privacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }
}

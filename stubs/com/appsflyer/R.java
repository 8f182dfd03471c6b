// Stands for the AppsFlyer SDK's merged R class; its seekBarStyle is appcompat's attribute.
package com.appsflyer;

public final class R {
    public static final class attr {
        public static final int seekBarStyle = androidx.appcompat.R.attr.seekBarStyle;
    }
}

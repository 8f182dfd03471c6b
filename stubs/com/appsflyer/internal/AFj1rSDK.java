// Stands for an AppsFlyer SDK internal executor (vendor service not had here).
package com.appsflyer.internal;

public class AFj1rSDK {
    public static void g(AFj1rSDK sdk, Runnable runnable) {
        runnable.run();
    }
}

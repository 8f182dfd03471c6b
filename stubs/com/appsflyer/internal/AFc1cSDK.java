// Stands for an AppsFlyer SDK internal value source (vendor service not had here).
package com.appsflyer.internal;

public class AFc1cSDK {
    public static Object b(AFc1cSDK sdk) {
        return null;
    }
}

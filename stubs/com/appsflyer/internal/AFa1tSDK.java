// Stands for an AppsFlyer SDK internal task (vendor service not had here).
package com.appsflyer.internal;

public class AFa1tSDK {
    public static void a(AFa1tSDK sdk) {
    }
}

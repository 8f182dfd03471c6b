// Stands for the Facebook SDK's login button (the SDK is a vendor service not had here).
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

public class LoginButton extends Button {
    public String tooltip;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public Activity getActivity() {
        return (Activity) getContext();
    }

    public void displayToolTip(String text) {
        tooltip = text;
    }

    public Object fragment;

    public void setFragment(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    /** The signed-in member's Graph "me" answer ("id", "name"); null: the member cancels the login. */
    public static org.json.JSONObject account;

    /** A click logs in and hands the Graph "me" answer to [callback]. */
    public void registerCallback(Object callbackManager, com.facebook.GraphRequest.d callback) {
        // Hands over the static account at once; the real button runs the Facebook login flow
        // first.
        setOnClickListener(v -> callback.a(account));
    }
}

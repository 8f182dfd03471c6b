/*
 * Background task that fetches app settings for an application id. Back on the UI thread, it shows
 * the login button's tooltip if the settings enable it and the button is visible. CrashShield
 * guards every step: an object already recorded as crashing is skipped, and any throwable is
 * handed to CrashShield against the object that threw it instead of propagating.
 */
package unnamed;

import com.facebook.login.widget.LoginButton;

import java.util.Set;

public final class LoginButtonRunnable implements Runnable {
    public final String applicationId;
    public final LoginButton loginButton;

    public LoginButtonRunnable(LoginButton loginButton, String applicationId) {
        this.loginButton = loginButton;
        this.applicationId = applicationId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (CrashShield.crashingObjects.contains(this)) {
            return;
        }
        try {
            // The settings query runs on whatever thread calls run. Only the tooltip work is
            // posted to the UI thread.
            final AppSettings queryAppSettings = AppSettingsFetcher.queryAppSettings(this.applicationId, false);
            this.loginButton.getActivity().runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    Set<Object> crashing = CrashShield.crashingObjects;
                    if (crashing.contains(this)) {
                        return;
                    }
                    try {
                        LoginButton loginButton2 = LoginButtonRunnable.this.loginButton;
                        AppSettings settings = queryAppSettings;
                        // Missing settings, or a button already marked as crashing, ends the work
                        // quietly.
                        if (crashing.contains(loginButton2) || settings == null) {
                            return;
                        }
                        try {
                            // 0 is View.VISIBLE, so a hidden or gone button gets no tooltip.
                            if (settings.tooltipEnabled && loginButton2.getVisibility() == 0) {
                                loginButton2.displayToolTip(settings.tooltipText);
                            }
                        } catch (Throwable th) {
                            // A failure while showing the tooltip is recorded against the button.
                            // Other failures in the outer block are recorded against the inner
                            // runnable.
                            CrashShield.handleThrowable(loginButton2, th);
                        }
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(this, th);
                    }
                }
            });
        } catch (Throwable th) {
            CrashShield.handleThrowable(this, th);
        }
    }
}

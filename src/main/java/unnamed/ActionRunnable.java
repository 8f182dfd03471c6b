/*
 * Runs one of four deferred actions chosen by kind, casting target and argument to the types that
 * case expects. Kinds 0 and 1 show a one-button message dialog through a fragment's child fragment
 * manager. Kind 2 passes an Event to an EventHandler, and any other kind hands both objects to
 * AFj1rSDK.g.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.appsflyer.internal.AFj1rSDK;
import com.evneren.eightpm4d.R;
import com.evneren.eightpm4d.common.model.CommonDialogModel;

public final class ActionRunnable implements Runnable {
    /**
     * Picks the case in run(). If kind does not match the runtime types of target and argument,
     * run() fails there with a ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RefreshableFragment refreshableFragment = (RefreshableFragment) target;
                Integer message = (Integer) argument;
                FragmentManager fm$iv = refreshableFragment.getChildFragmentManager();
                // These getClass() calls only force a NullPointerException on a null manager or
                // message, before any dialog is built.
                fm$iv.getClass();
                message.getClass();
                // Kind 0 expects a string resource id and resolves it here. Kind 1 below takes the
                // message text directly.
                String messageString$iv = refreshableFragment.getString(message.intValue());
                String positiveBtnTitle$iv = refreshableFragment.getString(R.string.ok);
                CommonDialogModel data$iv = new CommonDialogModel("", messageString$iv, positiveBtnTitle$iv, "", null, Boolean.TRUE);
                DialogUtils.showCommonDialog(fm$iv, data$iv, null);
                break;
            case 1:
                BaseFragment baseFragment = (BaseFragment) target;
                String message$iv = (String) argument;
                FragmentManager fm$iv1 = baseFragment.getChildFragmentManager();
                fm$iv1.getClass();
                // Both dialog kinds use the OK string resource as their single button title.
                String positiveBtnTitle$iv1 = baseFragment.getString(R.string.ok);
                CommonDialogModel data$iv1 = new CommonDialogModel("", message$iv, positiveBtnTitle$iv1, "", null, Boolean.TRUE);
                DialogUtils.showCommonDialog(fm$iv1, data$iv1, null);
                break;
            case 2:
                ((EventHandler) target).handle((Event) argument);
                break;
            default:
                AFj1rSDK.g((AFj1rSDK) target, (Runnable) argument);
                break;
        }
    }
}

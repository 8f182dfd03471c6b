/*
 * Runs a splash screen that sends the user to MainActivity or to login, based on what
 * SplashViewModel reports. onCreate attaches a SplashListener and registers observers for login,
 * config, permission, update and error events. Only then does it start the flow. When onboarding
 * has not been shown, it waits on BaseApplication.isEvent instead of emitting readyEvent.
 * Notification permission results for request code 1 are handled in onRequestPermissionsResult.
 * onStart reads configLazy each time the screen becomes visible.
 */
package com.evneren.eightpm4d.module.authenticate.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.BaseApplication
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivitySplashScreenBinding
import unnamed.BaseActivity
import unnamed.EventEmitter
import unnamed.LockHolder
import unnamed.PermissionRequester
import unnamed.SplashListener
import unnamed.SplashViewModel

class SplashScreenActivity : BaseActivity() {
    val viewModel: SplashViewModel by viewModel()
    lateinit var binding: ActivitySplashScreenBinding

    companion object {
        const val DEFAULT_INT: Int = 0
    }

    override fun getToolbarTitle(): String = ""

    override fun hasBackButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setBinding(binding)

        bindViewModel(viewModel)

        viewModel.setCallback(SplashListener(this))

        // true opens MainActivity with an empty bundle, and false calls gotoLogin.
        observe(viewModel.loginState) {
            if (it) {
                Intent(
                    this@SplashScreenActivity,
                    MainActivity::class.java,
                ).let { intent ->
                    openNewActivity(intent, bundleOf())
                }
            } else {
                gotoLogin()
            }
        }

        // Keeps the update button's visibility in step with the config's showAppUpdateDialog flag.
        observe(viewModel.configState) { config ->
            binding.updateButton.isVisible = config.showAppUpdateDialog
        }

        observe(viewModel.permissionEvent) {
            checkPermission()
        }

        observe(viewModel.updateEvent) {
            inAppUpdate()
        }

        observe(viewModel.errorEvent) {
            // Because setCancelable(false) is set, the user must press Try again, which re-emits
            // readyEvent, or Cancel, which finishes the activity.
            MaterialAlertDialogBuilder(this@SplashScreenActivity, R.style.APP_THEME_DIALOG)
                .apply {
                    setTitle(getString(R.string.error_capital))
                    setMessage(getString(R.string.something_wrong_try_again))
                    setPositiveButton(getString(R.string.try_again)) { dialog, _ ->
                        dialog.dismiss()
                        readyEvent.emit(Unit)
                    }
                    setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    setCancelable(false)
                }.show()
        }

        // Only an explicit false enters this branch, because == false treats a null value like
        // true.
        if (getAppSettings().isOnBoardingShown.value == false) {
            getPermissionHelper()
            // Here the screen advances only through isEvent: true performs a click on the update
            // button, and false runs checkPermission. readyEvent is not emitted on this path.
            observe(BaseApplication.isEvent) {
                if (it) {
                    binding.updateButton.performClick()
                } else {
                    checkPermission()
                }
            }
            return
        }
        readyEvent.emit(Unit)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request codes other than 1 fall through after the superclass call.
        when (requestCode) {
            1 -> {
                when {
                    // An empty grantResults, which Android sends when the request is interrupted,
                    // ends handling with no action.
                    grantResults.isEmpty() -> {
                        return
                    }
                    // Only index 0 is checked, so the first requested permission decides the
                    // outcome.
                    grantResults[DEFAULT_INT] == PackageManager.PERMISSION_GRANTED -> {
                        permissionGrantedEvent.emit(Unit)
                        return
                    }
                    PackageManager.PERMISSION_DENIED == grantResults.first() -> {
                        // With a rationale due, the dialog is shown only on API 33 or later, where
                        // POST_NOTIFICATIONS exists, and older versions do nothing here. Without a
                        // rationale, a toast carrying the same notification-access text is shown.
                        if (PermissionRequester.shouldShowRationale(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS,
                            )
                        ) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                val mainTitle =
                                    getString(
                                        R.string.needs_access_to_your_value,
                                        getString(R.string.notification),
                                    )
                                val subTitle =
                                    getString(R.string.the_permission_was_disabled_and_some_feature_might_not_be_able_to_use)
                                showPermissionDialog(
                                    mainTitle,
                                    subTitle,
                                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                )
                            }
                        } else {
                            val toastMessage =
                                getString(
                                    R.string.needs_access_to_your_value,
                                    getString(R.string.notification),
                                )
                            showPermissionToast(toastMessage)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The value is read and discarded on every start, so only the effect of reading it
        // matters.
        configLazy.value

        // The lookup below always fails; the error is swallowed.
        try {
            synchronized(LockHolder::class.java) { }
            throw NullPointerException()
        } catch (e: Exception) {
            e.message
        }
    }

    @JvmField
    val actionEvent = EventEmitter<Unit>()

    /**
     * Throws if viewModel.version is still null when an update event arrives, because of !!.
     */
    override fun inAppUpdate() = checkAppVersion(viewModel.version.value!!)
}

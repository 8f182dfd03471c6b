/*
 * Runs a splash screen that routes the user by login state and reacts to config, permission,
 * update and error events from SplashViewModel. onCreate registers every observer before anything
 * starts the flow. On a first run, while onboarding is not yet shown, the screen does not emit
 * readyEvent itself. Instead it waits on BaseApplication.isEvent, which either taps the update
 * button or starts the permission check. The result for request code 1 either emits
 * permissionGrantedEvent or explains the notification permission through a dialog or a toast.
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
import unnamed.ConsumerDispatcher
import unnamed.CustomSplashListener
import unnamed.EventEmitter
import unnamed.PermissionRequester
import unnamed.SplashViewModel

class CustomSplashScreenActivity : BaseActivity() {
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

        viewModel.setCallback(CustomSplashListener(this))

        // true opens MainActivity with an empty bundle; false goes to the login flow instead.
        observe(viewModel.loginState) {
            if (it) {
                Intent(
                    this@CustomSplashScreenActivity,
                    MainActivity::class.java,
                ).let { intent ->
                    openNewActivity(intent, bundleOf())
                }
            } else {
                gotoLogin()
            }
        }

        // The update button is visible only while the config asks for the update dialog.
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
            // The dialog cannot be cancelled, so the user must choose: Try again dismisses it and
            // re-emits readyEvent, and Cancel closes the activity.
            MaterialAlertDialogBuilder(this@CustomSplashScreenActivity, R.style.APP_THEME_DIALOG)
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

        // Comparing with == false lets a null value take the normal path below, so only an
        // explicit false enters the first-run branch.
        if (getAppSettings().isOnBoardingShown.value == false) {
            getPermissionHelper()
            // On this path readyEvent is never emitted here, and progress depends on isEvent: true
            // simulates a tap on the update button, and false runs checkPermission.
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

        // Only request code 1 is handled; other codes get just the superclass call above.
        when (requestCode) {
            1 -> {
                when {
                    // Android delivers an empty result array when the request is interrupted, and
                    // that case is ignored.
                    grantResults.isEmpty() -> {
                        return
                    }
                    // Only the first entry is read, so in a multi-permission request the first
                    // permission alone decides the branch.
                    grantResults[DEFAULT_INT] == PackageManager.PERMISSION_GRANTED -> {
                        permissionGrantedEvent.emit(Unit)
                        return
                    }
                    PackageManager.PERMISSION_DENIED == grantResults.first() -> {
                        // If a rationale should be shown, a dialog naming notification access is
                        // built with POST_NOTIFICATIONS, but only on API 33 or later; below that,
                        // this branch does nothing. If no rationale is due, a toast with the same
                        // title text is shown instead.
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

    val continueEvent = EventEmitter<Unit>()

    val actionEvent = EventEmitter<Unit>()

    /**
     * viewModel.version must already hold a value when an update event arrives, because !! throws
     * on null.
     */
    override fun inAppUpdate() = checkAppVersion(viewModel.version.value!!)

    /**
     * Reached from permissionEvent and from a false isEvent on first run; the work is handed to
     * ConsumerDispatcher with this activity.
     */
    override fun checkPermission() = ConsumerDispatcher(this, 13).accept(Unit)
}

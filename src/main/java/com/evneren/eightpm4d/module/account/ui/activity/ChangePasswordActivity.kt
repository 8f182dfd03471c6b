/*
 * Change-password screen that forwards the three password fields and update-button clicks into the
 * view model. It then renders the view model's outputs: per-field validation errors and a result
 * snack bar. The lifecycle event is emitted first, then all inputs are bound, then observers are
 * registered.
 */
package com.evneren.eightpm4d.module.account.ui.activity

import android.os.Bundle
import com.evneren.eightpm4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.ChangePasswordBinding
import unnamed.ContactViewModel
import unnamed.LiveDataFactory

class ChangePasswordActivity : BaseActivity() {

    private lateinit var binding: ChangePasswordBinding
    private val viewModel: ContactViewModel by viewModel()

    override fun getToolbarTitle(): String = getString(R.string.change_password)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePasswordBinding.inflate(layoutInflater)
        setBinding(binding)
        bindViewModel(viewModel)
        setViewModel()
    }

    override fun hasBackButton() = true

    private fun setViewModel() {
        binding.apply {

            viewModel.apply {
                lifecycleEvent.emit(activityLifecycle())
                bindInput(currentPasswordEditText.textChanges()) { currentPassword.emit(it) }
                bindInput(newPasswordEditText.textChanges()) { newPassword.emit(it) }
                bindInput(confirmNewPasswordEditText.textChanges()) { confirmNewPassword.emit(it) }
                bindInput(LiveDataFactory.throttledClicks(updateButton, 500L)) { updateClick.emit(it) }
            }

            viewModel.apply {
                observe(setOldPasswordError) {
                    // The observed Boolean means the field is valid: true clears the field error,
                    // and false shows the invalid-password message.
                    currentPasswordEditText.error = if (it) null else getString(R.string.invalid_password_digits)
                }

                observe(setNewPasswordError) {
                    newPasswordEditText.error = if (it) null else getString(R.string.invalid_password_digits)
                }

                observe(setConfirmNewPasswordError) {
                    // The confirm field follows the same true-clears, false-shows rule, but with
                    // its own mismatch message.
                    confirmNewPasswordEditText.error = if (it) null else getString(R.string.invalid_confirm_password_digits)
                }
            }

            viewModel.apply {
                // The emitted pair holds what showErrorSnackBar displays and whether the change
                // succeeded. finish runs only from the snack bar's errorCallback and only when
                // that flag is true, so a failed change leaves the user on the screen.
                observe(showErrorSnackBar) { (result, changePasswordResult) ->
                    showErrorSnackBar(result, errorCallback = {
                        if (changePasswordResult){
                            finish()
                        }
                    })
                }
            }
        }
    }

}

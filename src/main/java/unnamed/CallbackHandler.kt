/*
 * Routes callbacks to one of several screen objects. accept picks its behaviour from the integer
 * callbackType fixed at construction and casts target to the type that behaviour expects, so a
 * wrong target type throws ClassCastException. runAction serves ActionRunner.Callback and
 * onComplete serves a Task<String> completion; both ignore callbackType. Instances keep no state
 * beyond the two constructor values.
 */
package unnamed

import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.evneren.eightpm4d.server.body.UpdateFcmParams
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Dispatcher class for callback methods
 *
 * @param target The object to dispatch callbacks to
 * @param callbackType The type of callback to dispatch
 * @constructor Creates a new CallbackHandler instance
 */
class CallbackHandler(val target: Any?, val callbackType: Int) : Listener, OnCompleteListener<String>, ActionRunner.Callback {

    /**
     * Each branch casts value to what it reads: a Boolean for 0 and a String for 1 and 5. The
     * other branches ignore it.
     */
    override fun accept(value: Any) {
        val callback = target
        when (callbackType) {
            0 -> {
                // Validates the confirm password against the password rules and the entered password
                val viewModel = callback as ResetViewModel
                val confirmPassword = viewModel.confirmPassword
                val validation = viewModel.confirmPasswordValidation
                val hasInput = value as Boolean
                val messageRes: Int
                // Suppose input is present and the confirm password fails isValidPassword. The
                // invalid-password message is then chosen even if the field matches the password,
                // because the match is compared only after this check passes.
                if (hasInput && confirmPassword.current().let { it != null && !DateFormatter.isValidPassword(it) }) {
                    messageRes = R.string.password_invalid_error_message
                } else {
                    // With no input, or with matching fields, the required rule alone decides,
                    // using hasInput as its flag. The early return keeps the mismatch message from
                    // being reported.
                    if (!hasInput || confirmPassword.current() == viewModel.password.current()) {
                        ValidationHelper.validateRequired(R.string.confirm_password_is_required, hasInput, null, 2, validation)
                        return
                    }
                    messageRes = R.string.password_is_not_matched
                }
                // The chosen message goes to the same helper with its flag set to false, the value
                // it gets when input is absent.
                ValidationHelper.validateRequired(messageRes, false, null, 2, validation)
            }
            1 -> {
                (callback as SheetViewModel).argumentText.emit(value as String)
            }
            2 -> {
                val fragment = callback as BlogFragment
                DialogUtils.showCommonDialog(
                    fragment.childFragmentManager,
                    CommonDialogModel(
                        fragment.getString(R.string.clear_cache),
                        fragment.getString(R.string.confirm_to_clear_cache),
                        fragment.getString(R.string.ok),
                        fragment.getString(R.string.cancel),
                        R.drawable.ic_clear_cache_gradient_24dp, true
                    ),
                    ClearCacheListener(fragment)
                )
            }
            4 -> {
                (callback as SpinnerPickerActivity).finish()
            }
            5 -> {
                (callback as InputViewModel).inputText.emit(value as String)
            }
            6 -> {
                (callback as ActionViewModel).performAction()
            }
            else -> {
                // Any callbackType not matched above ends up here. masterDataEvent is emitted only
                // when masterData currently holds a value.
                val viewModel = callback as WithdrawalViewModel
                val cover = viewModel.masterData.current()
                if (cover != null) {
                    viewModel.masterDataEvent.emit(cover)
                }
            }
        }
    }

    override fun runAction(): Any? {
        (target as Presenter).router.navigateBack()
        return null
    }

    override fun onComplete(task: Task<String>) {
        val viewModel = target as PolicyViewModel
        viewModel.run {
            val accountManager = sessionManager
            if (task.isSuccessful) {
                val token = task.result
                // The token is stored under "FCM_TOKEN" before the body is built, and the body
                // then takes fcmToken from the session manager instead of the task result.
                accountManager.storage.save(token, "FCM_TOKEN")
                loadState.emit(LoadState.DISPLAY_LOADING)
                val requestBody = UpdateFcmParams(null)
                requestBody.fcmToken = accountManager.fcmToken
                val requestId = BaseViewModel.authToken()
                // The same requestId is passed both to the service factory and to request.
                val apiService = ServiceFactory.create(ApiService::class.java, requestId, 60L)
                request(apiService.updateFcm(requestBody), ResponseHandler(this, 4), ErrorCallback(this, 3), true, requestId)
            } else {
                // On failure no request is sent, and the message is converted with toString, so a
                // missing exception or message is emitted as the text "null".
                errorMessage.emit(task.exception?.message.toString())
            }
        }
    }

}

/*
 * Edit-profile screen that takes the user from the launching intent and pushes it, along with
 * every field, dialog and click input, into the view model. It applies the view model's values,
 * errors, dialogs and exit signal back to the form. onCreate reads the intent before inflating the
 * binding. setViewModel then binds inputs, registers observers, and emits readyEvent last, after
 * bindInput(readyEvent) is in place. The date of birth makes a round trip: dobClick opens a
 * picker, the picker emits its result into dobValue, and the dobValue observer writes it into the
 * field.
 */
package com.evneren.eightpm4d.module.account.ui.activity

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.response.User
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.EditProfileBinding
import unnamed.GroupErrorHandler
import unnamed.LiveDataFactory
import unnamed.TextInputViewModel
import unnamed.ValueEmitter
import java.util.Calendar
import kotlin.reflect.KClass

class EditProfileActivity : BaseActivity() {

    private lateinit var binding: EditProfileBinding
    private val viewModel: TextInputViewModel by viewModel()

    override fun getToolbarTitle(): String = getString(R.string.edit_profile)

    private val userInput: ValueEmitter<User> = LiveDataFactory.newEmitter()
    private val stringInput: ValueEmitter<String> = LiveDataFactory.newEmitter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = this.intent
        intent?.apply {
            // Reads the "OBJECT" extra according to the requested type
            val userClass: KClass<*> = User::class
            // userClass is fixed to User::class, so none of the primitive branches match and the
            // else branch decides. It reads the extra as a Parcelable only when User implements
            // Parcelable; otherwise userObject is null.
            val userObject: Any? = when (userClass) {
                String::class -> getStringExtra("OBJECT")
                Int::class -> getIntExtra("OBJECT", 0)
                Double::class -> getDoubleExtra("OBJECT", 0.0)
                Boolean::class -> getBooleanExtra("OBJECT", false)
                else -> if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                    // From API 33 the typed getParcelableExtra overload is used. Older versions
                    // use the untyped call plus a safe cast, which yields null if the extra is
                    // some other Parcelable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelableExtra("OBJECT", User::class.java)
                    } else {
                        getParcelableExtra<Parcelable>("OBJECT") as? User
                    }
                } else {
                    null
                }
            }
            (userObject as? User)?.let {
                userInput.emit(it)
            }
        }

        binding = EditProfileBinding.inflate(layoutInflater)
        setBinding(binding)
        bindViewModel(viewModel)
        setViewModel()
    }

    override fun hasBackButton() = true

    private fun setViewModel() {
        binding.apply {
            viewModel.apply {
                lifecycleEvent.emit(activityLifecycle())
                bindInput(userInput) { user.emit(it) }
                bindInput(readyEvent) { screenCreated.emit(it) }
                bindInput(stringInput) { dialogInput.emit(it) }
                bindInput(nameEditText.textChanges()) { nameText.emit(it) }
                bindInput(mobileEditText.textChanges()) { mobileText.emit(it) }
                bindInput(emailEditText.textChanges()) { emailText.emit(it) }
                bindInput(dobEditText.throttleClick) { dobClick.emit(it) }
                bindInput(LiveDataFactory.throttledClicks(updateButton, 500L)) { updateClick.emit(it) }
                bindInput(genderEditText.throttleClick) { genderClick.emit(it) }
                bindInput(eventManager.events) { profileUpdated.emit(it) }
            }

            viewModel.apply {
                observe(nameValue) { nameEditText.setEditTextValue(it) }
                observe(emailValue) { emailEditText.setEditTextValue(it) }
                observe(mobileValue) { mobileEditText.setEditTextValue(it) }
                observe(dobValue) { dobEditText.setEditTextValue(it) }
                observe(genderValue) { genderEditText.setEditTextValue(it) }
                observe(nameError) { nameEditText.setValidateError(it) }
                observe(emailError) { emailEditText.setValidateError(it) }
                observe(mobileError) { mobileEditText.setValidateError(it) }
            }

            viewModel.apply {
                observe(showNameDialog) {
                    showEditProfileDialog(title = it.first, editType = it.second)
                }
                observe(showErrorSnackBar) {
                    showErrorSnackBar(it)
                }
                // Spinner data is handled by a GroupErrorHandler bound to this activity rather
                // than by an inline lambda like the other outputs.
                observe(spinnerData, GroupErrorHandler(this@EditProfileActivity, 13))
                observe(dobClick) {
                    // DatePickerDialog reports a zero-based month, hence month + 1. Picking 7
                    // March 1990 arrives as (1990, 2, 7) and is emitted as "1990-03-07". The
                    // picker opens at 1 January 1990 every time, whatever dobValue currently
                    // holds.
                    DatePickerDialog(this@EditProfileActivity, { _, year, month, day -> dobValue.emit("%04d-%02d-%02d".format(year, month + 1, day)) }, 1990, Calendar.JANUARY, 1).show()
                }
                observe(exit) {
                    finish()
                }
            }

            readyEvent.emit(Unit)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

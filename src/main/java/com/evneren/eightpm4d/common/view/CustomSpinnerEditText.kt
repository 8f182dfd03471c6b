/*
 * Builds a Material text field in code and exposes it through plain setters: its text and text
 * changes, an error line, and prefix and suffix labels for codes and an extra button. Every edit
 * is pushed to an emitter, and on request the field becomes a debounced click target.
 */
package com.evneren.eightpm4d.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import unnamed.EventEmitter
import unnamed.LiveDataFactory
import unnamed.ValueSubject

/** A labelled text field that reports its text changes and shows an error under itself. */
class CustomSpinnerEditText(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {
    val input = TextInputEditText(getContext()).also { addView(it) }
    /**
     * A null Editable is sent as an empty string, so listeners always receive text.
     */
    private val changes = EventEmitter<CharSequence>().also { e -> input.doAfterTextChanged { e.emit(it ?: "") } }

    var text: String
        get() = input.text.toString()
        set(value) = input.setText(value)

    fun textChanges(): ValueSubject<CharSequence> = changes

    /**
     * Created on first use. From then on the field cannot take focus, so it acts as a tap target
     * and no longer accepts typing.
     */
    val throttleClick: EventEmitter<Unit> by lazy { LiveDataFactory.throttledClicks(input, 500L).also { input.isFocusable = false } }

    fun setEditTextValue(value: String?) = input.setText(value)

    /** An empty [message] clears the error. */
    fun setValidateError(message: String) {
        error = message.ifEmpty { null }
    }

    /** An empty message clears the error. */
    var contentError: String
        get() = error?.toString().orEmpty()
        set(value) = setValidateError(value)

    /** Shows the country's mobile [code] before the number. */
    fun setMobileCode(code: String?, flag: String?) {
        prefixText = code
    }

    fun setExtraButtonLabel(label: String) {
        suffixText = label
    }

    fun setExtraButtonEnable(enabled: Boolean) {
        suffixTextView.isEnabled = enabled
    }

    fun setOtpPrefixLabel(label: String) {
        prefixText = label
    }

    /**
     * Null clears the error, the same as an empty string.
     */
    fun setValidation(message: String?) = setValidateError(message.orEmpty())
}

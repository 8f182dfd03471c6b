package com.evneren.eightpm4d.util

/** A field's check: valid, or the string resource of its message. */
data class ValidateModel(val messageRes: Int, val isValid: Boolean)

/*
 * Lays out a text field that takes the spare width beside a search icon, both built in code.
 */
package com.evneren.eightpm4d.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import unnamed.clickWithDebounce

/** A search field: typed text and a search button. */
class CustomSearchEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class Binding(val textInput: EditText, val searchButton: ImageView)

    val binding = Binding(EditText(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) },
        ImageView(context).also { it.setImageResource(android.R.drawable.ic_menu_search); addView(it) })

    /**
     * Clicks on the search button come through clickWithDebounce with a 500 ms window.
     */
    fun getThrottleClick() = binding.searchButton.clickWithDebounce(500L)
}

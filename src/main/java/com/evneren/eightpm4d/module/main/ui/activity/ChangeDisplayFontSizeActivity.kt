/*
 * Two sliders set the font scale and the display scale. Their bounds come from one
 * FontDisplaySizeModel and their starting values from stored preferences, and every move is
 * emitted to the view model. Save runs the view model's save path, and its savedEvent is handled
 * by the activity.
 */
package com.evneren.eightpm4d.module.main.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.main.model.FontDisplaySizeModel
import unnamed.ActionHandler
import unnamed.BaseActivity
import unnamed.CallbackDispatcher8
import unnamed.DisplaySettingsViewModel
import unnamed.DispatchingCallback
import unnamed.FontSizeSlidersBinding

/** Font and display size sliders; save stores both scales and restarts the app. */
class ChangeDisplayFontSizeActivity : BaseActivity() {
    override fun getToolbarTitle(): String = getString(R.string.display_font_size)

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this)[DisplaySettingsViewModel::class.java]
        val view = layoutInflater.inflate(R.layout.activity_change_display_font_size, null, false)
        val binding = FontSizeSlidersBinding(view, view.requireViewById(R.id.fontSizeSlider), view.requireViewById(R.id.displaySizeSlider))
        setBinding(binding)
        // Both sliders start at 0.85 with a 0.15 step. The font slider runs to 1.3, giving 0.85,
        // 1.0, 1.15 and 1.3; the display slider runs to 1.15, giving 0.85, 1.0 and 1.15.
        DispatchingCallback(binding, 5).accept(FontDisplaySizeModel(0.85f, 1.3f, 0.15f, 0.85f, 1.15f, 0.15f))
        val store = viewModel.preferences.storage
        // When nothing is stored, the slider starts at 1, a scale of one.
        binding.fontSizeSlider.value = store.getObject("FONT_SIZE", Float::class.java) ?: 1f
        binding.displaySizeSlider.value = store.getObject("DISPLAY_METRICS", Float::class.java) ?: 1f
        binding.fontSizeSlider.addOnChangeListener { _, value, _ -> viewModel.fontScale.emit(value.toDouble()) }
        binding.displaySizeSlider.addOnChangeListener { _, value, _ -> viewModel.displayScale.emit(value.toDouble()) }
        view.requireViewById<View>(R.id.saveButton).setOnClickListener { CallbackDispatcher8(viewModel, 10).accept(Unit) }
        observe(viewModel.savedEvent, ActionHandler(this, 9))
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}

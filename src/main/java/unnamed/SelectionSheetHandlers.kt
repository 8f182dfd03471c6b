/*
 * Listeners and helpers for the selection sheet. Observers copy the argument and the typed text
 * into SelectionViewModel, and the close and submit observers fire the base uiEvent, submit first
 * storing the typed text and argument as the selected item. ContentRenderer fills the sheet's list
 * and reuses its adapter. The remaining listeners dismiss a dialog, raise a sheet error state, and
 * toggle a submit button or set a text.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment

object BundleHelper {
    /**
     * Needs API 33 because it uses the getParcelable overload that takes a class.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getStringParcelable(bundle: Bundle): String? = bundle.getParcelable("STRING", Parcelable::class.java) as Any? as? String
}

class ArgumentObserver(private val target: BaseViewModel, private val kind: Int) : Listener {
    /**
     * The value must be a String, or the cast throws.
     */
    override fun accept(value: Any?) = (target as SelectionViewModel).argument.emit(value as String)
}

class TextChangeObserver(private val target: BaseViewModel, private val kind: Int) : Listener {
    /**
     * A null value arrives as the text "null".
     */
    override fun accept(value: Any?) = (target as SelectionViewModel).searchText.emit(value.toString())
}

/** Close (2) and submit (1) both end the sheet; submit first keeps the typed text as the choice. */
class CloseClickObserver(private val target: BaseViewModel, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        // Kind 1 stores the current search text and argument, either of which may be null, and any
        // other kind only fires uiEvent.
        if (kind == 1) (target as SelectionViewModel).run { selectedItem.emit(SelectableItem(searchText.value, argument.value)) }
        // uiEvent fires after any selection has been emitted.
        target.uiEvent.emit(Unit)
    }
}

/**
 * Submit uses the same class, told apart from close only by kind.
 */
typealias SubmitClickObserver = CloseClickObserver

/** Shows the rows in the sheet's list. */
class ContentRenderer(private val kind: Int, private val binding: DialogSelectionBinding, private val host: Any) : Listener {
    override fun accept(value: Any?) {
        // An adapter is created and attached only when the list has none of this type, and later
        // calls reuse it.
        val adapter = binding.recyclerView.adapter as? SelectionItemHolder ?: SelectionItemHolder().also { binding.recyclerView.adapter = it }
        @Suppress("UNCHECKED_CAST")
        adapter.setItems(value as List<SelectableItem?>)
    }
}

class EventObserver(private val target: Any, private val kind: Int) : Listener {
    /**
     * dismissAllowingStateLoss closes the dialog even after its state has been saved, where
     * dismiss would throw.
     */
    override fun accept(value: Any?) = (target as DialogFragment).dismissAllowingStateLoss()
}

/** The transparent sheet: 28 closes it. */
class ClickHandler(private val target: Any, private val kind: Int) : Listener {
    /**
     * Any value emits errorState.
     */
    override fun accept(value: Any?) = (target as SheetViewModel).errorState.emit(Unit)
}

/** 3 keeps the sheet's submit button disabled while it waits; 4 shows the sheet's text. */
class BindingHandler(private val kind: Int, private val binding: FragmentBinding, private val host: Any) : Listener {
    override fun accept(value: Any?) {
        // Kind 4 needs a String value, and any other kind disables submit for true and enables it
        // for false or null.
        if (kind == 4) binding.textView.text = value as String else binding.submitBtn.isEnabled = value != true
    }
}

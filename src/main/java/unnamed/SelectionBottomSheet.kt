/*
 * Bottom sheet fragment that takes a string passed under "STRING" in its arguments and wires its
 * views into a SelectionViewModel. onCreate sets a transparent sheet style and emits the argument
 * into argumentData before any view exists. onViewCreated then binds that subject, the text input
 * and the two buttons to the view model, and observes its items and UI events. The subject's value
 * therefore reaches the view model only once the view is created.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.eightpm4d.R
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectionBottomSheet : RefreshFragment() {

    private val viewModel: SelectionViewModel by viewModel()

    private val argumentData: StateSubject<String> = ValueSubject()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BindingHolder {
        return DialogSelectionBinding.inflate(inflater, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)

        val arguments = arguments
        if (arguments != null) {
            val type: KClass<*> = String::class
            val value: Any? = when {
                type == String::class -> arguments.getString("STRING")
                type == Int::class -> arguments.getInt("STRING", 0)
                type == Double::class -> arguments.getDouble("STRING", 0.0)
                type == Boolean::class -> arguments.getBoolean("STRING", false)
                Parcelable::class.java.isAssignableFrom(String::class.java) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BundleHelper.getStringParcelable(arguments)
                    } else {
                        @Suppress("DEPRECATION")
                        val parcelable = arguments.getParcelable<Parcelable>("STRING")
                        (parcelable as Any?) as? String
                    }
                }
                else -> null
            }
            // A missing or non-string value emits nothing, leaving argumentData without a value.
            val data = value as? String
            data?.let { argumentData.emit(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)

        val selectionBinding = binding as DialogSelectionBinding
        val model: BaseViewModel = viewModel
        // The host lifecycle is emitted before any input is bound.
        model.hostLifecycle.emit(fragmentLifecycle())
        model.bindInput(argumentData, ArgumentObserver(model, 6))
        model.bindInput(selectionBinding.inputLayout.textChanges(), TextChangeObserver(model, 2))
        // Close and submit clicks pass through throttledClicks with a 500 ms window.
        model.bindInput(RxHelper.throttledClicks(selectionBinding.closeButton, 500L), CloseClickObserver(model, 2))
        model.bindInput(RxHelper.throttledClicks(selectionBinding.submitButton, 500L), SubmitClickObserver(model, 1))

        val contentBinding = binding as DialogSelectionBinding
        // Item lists are rendered into the same binding, and UI events are handled by this
        // fragment.
        observe(viewModel.items, ContentRenderer(4, contentBinding, this))

        val eventModel: BaseViewModel = viewModel
        observe(eventModel.uiEvent, EventObserver(this, 1))
    }
}

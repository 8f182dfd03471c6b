package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.eightpm4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A dialog fragment for transparent bottom sheet presentation
 *
 * @property viewModel The fragment's ViewModel instance
 * @property stringArgument The stream that receives the String argument
 * @constructor Creates a new TransparentSheetFragment instance
 */
class TransparentSheetFragment : RefreshFragment() {

    val viewModel by viewModel<SheetViewModel>()
    /**
     * Created with the fragment, so onCreate can emit into it before any view exists.
     */
    val stringArgument: ValueStream<String> = createStream()

    /**
     * Creates the fragment's binding for inflating views from its layout
     *
     * @param inflater The LayoutInflater instance
     * @param container The container for the fragment's view
     * @return The FragmentBinding instance
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BindingHolder {
        return FragmentBinding.inflate(inflater, container)
    }

    /**
     * Initializes the fragment and forwards the "STRING" argument to [stringArgument]
     *
     * @param savedInstanceState The saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent bottom sheet style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
        // With no arguments, or no "STRING" key, nothing is emitted.
        arguments?.let {
            val text = it.getString("STRING")
            if (text != null) {
                stringArgument.emit(text)
            }
        }
    }

    /**
     * Views are bound and initialized
     *
     * @param view The view for the fragment's layout
     * @param savedInstanceState The saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        val binding = binding as FragmentBinding
        val events = fragmentLifecycle()
        viewModel.run {
            // Screen events reach the ViewModel before the observers below are registered.
            screenEvents.emit(events)
            // Type 1 forwards each emitted argument to argumentText.
            observe(stringArgument, CallbackHandler(this, 1))
            observe(binding.close.clickWithDebounce(0L), ClickHandler(this, 28))
            // Submit and action taps are throttled with 500L. Close uses plain click events, so
            // every tap counts.
            observe(binding.submitBtn.clickWithDebounce(500L), ClickHandler(this, 28))
            observe(binding.actionButton.clickWithDebounce(500L), ActionHandler(this, 23))
        }
        observe(viewModel.pendingState, BindingHandler(3, binding, this))
        observe(viewModel.argumentText, BindingHandler(4, binding, this))
        observe(viewModel.errorState, DispatchingConsumer(this, 27))
    }

}

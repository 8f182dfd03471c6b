/*
 * Base bottom sheet whose subclasses build their binding in createBinding; onCreateView stores
 * that binding and returns its root. Also defines two small helpers used alongside it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet showing the binding its subclass builds. */
abstract class AlertFragment<B : BindingHolder> : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView, so reading it before then throws.
     */
    lateinit var binding: B
    /**
     * A Lazy, so requireContext runs on the first read of value. That read throws if the fragment
     * is not attached at the time.
     */
    val resourceHolder = lazy { requireContext() }
    val callbackEvent = EventEmitter<Any?>()
    val applicationHelper = ValueSubject<Any?>()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }
}

/**
 * Makes an empty ValueSubject whose type is inferred at the call site.
 */
fun <T> lazyLiveDataFactory(): ValueSubject<T> = ValueSubject()

/**
 * Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

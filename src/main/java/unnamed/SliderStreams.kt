/*
 * Turns a Material Slider's value changes into a stream. SliderChangeListener forwards each value
 * into a LineEmitter's values event. ListenerRemover wrapped in CancelOnDispose detaches that
 * listener when released. LineEmitter's atomic slot holds the Releasable to let go of, and
 * DisposeState.DISPOSED marks it as done.
 */
package unnamed

import com.google.android.material.slider.Slider
import java.util.concurrent.atomic.AtomicReference

/** Something held by an emitter that lets go of its resource once. */
interface Releasable {
    fun release()
}

enum class DisposeState : Releasable {
    DISPOSED;

    override fun release() {}
}

/** An emitter's slot for what it holds, and the values it hands downstream. */
class LineEmitter : AtomicReference<Releasable?>() {
    val values = EventEmitter<Float>()

    fun onNext(value: Float) = values.emit(value)
}

interface StreamSubscriber {
    fun subscribe(emitter: LineEmitter)
}

class CancelOnDispose(private val action: Runnable) : Releasable {
    override fun release() = action.run()
}

class ListenerRemover(private val slider: Slider, private val listener: Slider.OnChangeListener) : Runnable {
    override fun run() = slider.removeOnChangeListener(listener)
}

class SliderChangeListener(private val emitter: LineEmitter) : Slider.OnChangeListener {
    /**
     * fromUser is not checked, so values set in code are emitted as well as drags.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) = emitter.onNext(value)
}

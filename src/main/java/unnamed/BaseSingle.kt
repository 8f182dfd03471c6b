package unnamed

import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/** Rx's Single: [subscribe] hands one value or one error to the observer. */
abstract class BaseSingle<T> {
    abstract fun subscribe(observer: CallbackObserver<T>)

    fun subscribeOn(executor: Executor): BaseSingle<T> = Relay { executor.execute { subscribe(it) } }

    fun observeOn(executor: Executor): BaseSingle<T> = Relay { observer ->
        subscribe(CallbackObserver({ executor.execute { observer.onSuccess(it) } }, { executor.execute { observer.onError(it) } }))
    }

    private class Relay<T>(private val body: (CallbackObserver<T>) -> Unit) : BaseSingle<T>() {
        override fun subscribe(observer: CallbackObserver<T>) = body(observer)
    }
}

class SingleFromTask<T>(private val task: Callable<T>) : BaseSingle<T>() {
    override fun subscribe(observer: CallbackObserver<T>) {
        val value = try {
            task.call()
        } catch (e: Exception) {
            return observer.onError(e)
        }
        observer.onSuccess(value)
    }
}

class SingleWithSubscribeAction<T>(private val source: BaseSingle<T>, private val action: Runnable) : BaseSingle<T>() {
    override fun subscribe(observer: CallbackObserver<T>) {
        action.run()
        source.subscribe(observer)
    }
}

class SingleWithSuccessAction<T>(private val source: BaseSingle<T>, private val action: Listener) : BaseSingle<T>() {
    override fun subscribe(observer: CallbackObserver<T>) =
        source.subscribe(CallbackObserver({ action.accept(it); observer.onSuccess(it) }, observer::onError))
}

class SingleWithFinallyAction<T>(private val source: BaseSingle<T>, private val action: Runnable) : BaseSingle<T>() {
    override fun subscribe(observer: CallbackObserver<T>) = source.subscribe(
        CallbackObserver({ observer.onSuccess(it); action.run() }, { observer.onError(it); action.run() }),
    )
}

/** Connects the listed printer whose index is [selectedId]; true once connected. */
class ConfigUpdateTask(private val store: BetConfigStore, private val selectedId: String?) : Callable<Boolean> {
    @android.annotation.SuppressLint("MissingPermission")
    override fun call(): Boolean {
        val device = store.devices[selectedId!!.toInt()]
        val socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        socket.connect()
        store.device = device
        store.socket = socket
        store.outputStream = socket.outputStream
        store.inputStream = socket.inputStream
        return true
    }
}

/** The connect's start (kind 1) and end (kind 0) marks; the screen shows neither. */
open class ConfigSubscribeAction(store: BetConfigStore, kind: Int) : Runnable {
    override fun run() {}
}

class ConfigFinallyAction(store: BetConfigStore, kind: Int) : ConfigSubscribeAction(store, kind)

class ConfigSuccessAction(private val store: BetConfigStore) : Listener {
    override fun accept(value: Any?) {
        store.isConnected = value == true
    }
}

class ConfigResultConsumer(private val store: BetConfigStore) : Listener {
    override fun accept(value: Any?) {
        store.deviceStatus.emit(value == true)
        if (value == true) Schedulers.IO.execute { CallbackDispatcher4(store, 0).subscribe(PrinterReplies(store)) }
    }
}

/** The printer's reply lines into [store]'s resultCover, on the main thread, while the connection lasts. */
class PrinterReplies(private val store: BetConfigStore) : StreamEmitter<String> {
    override fun isDisposed() = store.inputStream == null

    override fun onNext(value: String) = MainScheduler.get().execute { store.resultCover.emit(value) }

    override fun onError(error: Throwable) {}
}

class ConfigErrorConsumer(private val store: BetConfigStore) : Listener {
    override fun accept(value: Any?) = store.deviceStatus.emit(false)
}

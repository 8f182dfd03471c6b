package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.io.InputStream
import java.io.OutputStream

/** The receipt printer settings and connection the order screen prints through. */
class BetConfigStore {
    var isConnected = false
    val messageEvent = EventEmitter<Int>()
    var outputStream: OutputStream? = null
    var inputStream: InputStream? = null
    var device: BluetoothDevice? = null
    var socket: BluetoothSocket? = null
    var bluetoothAdapter: BluetoothAdapter? = null
    val devices = ArrayList<BluetoothDevice>()
    var disposeBag = DisposeBag()
    val resultCover = EventEmitter<String>()
    val deviceStatus = EventEmitter<Boolean>()

    /** Closes the printer connection, then tells [emitter]. */
    fun closeConnection(emitter: CallbackObserver<Unit>) {
        outputStream?.close()
        inputStream?.close()
        socket?.close()
        isConnected = false
        outputStream = null
        inputStream = null
        socket = null
        device = null
        emitter.onSuccess(Unit)
    }
}

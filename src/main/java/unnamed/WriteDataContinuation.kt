package unnamed

import kotlin.jvm.internal.Ref

// Takes the next version, writes the new data and, when asked, refreshes the cached copy
fun writeData(
    counter: Ref.IntRef,
    store: PersistentStore<Any?>,
    newData: Any?,
    global: Boolean
): suspend (StorageWriter) -> Unit = { writer ->
    counter.element = store.coordinator.nextVersion()
    writer.write(newData)
    if (global) {
        // Null data hashes to 0, and the cache gets the same version as the write.
        store.cache.update(CachedData(newData, newData?.hashCode() ?: 0, counter.element))
    }
}

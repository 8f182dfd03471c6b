/*
 * Tests three data helpers. PrimitiveDescriptor compares by name and kind and has no elements.
 * CreationExtras compare by their entries. LazyFieldMap keeps a protobuf message as bytes until it
 * is read, and its entries iterator wraps such fields in entries that show the parsed message.
 */
package unnamed

import com.google.protobuf.StringValue
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataPiecesTest {

    @Test
    fun primitiveDescriptorIsEqualByNameAndKindAndHasNoElements() {
        val descriptor = PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT)
        // The kind matches the one the library's own Int serializer reports.
        assertEquals(Int.serializer().descriptor.kind, descriptor.getKind())
        assertEquals(PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT), descriptor)
        assertEquals(PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT).hashCode(), descriptor.hashCode())
        // Same name but a different kind makes the descriptors unequal.
        assertNotEquals(PrimitiveDescriptor("kotlin.Int", PrimitiveKind.LONG), descriptor)
        assertEquals("PrimitiveDescriptor(kotlin.Int)", descriptor.toString())
        // A primitive has no elements, so looking up an element index throws.
        assertThrows(IllegalStateException::class.java) { descriptor.getElementIndex("value") }
    }

    @Test
    fun creationExtrasCompareByTheirEntries() {
        val key = object : CreationExtras.Key<String> {}
        // An anonymous subclass that reads from its own extras map, so entries added below change
        // both get and equality.
        val extras = object : CreationExtras() {
            @Suppress("UNCHECKED_CAST")
            override fun <T> get(key: Key<T>): T? = extras[key] as T?
        }
        // With no entries it equals Empty, since comparison goes by entries.
        assertEquals(CreationExtras.Empty, extras)
        extras.extras[key] = "value"
        assertEquals("value", extras[key])
        assertNull(CreationExtras.Empty[key])
        assertNotEquals(CreationExtras.Empty, extras)
    }

    @Test
    fun lazyFieldParsesOnFirstReadAndMapEntriesShowTheMessage() {
        val field = LazyFieldMap()
        field.defaultInstance = StringValue.getDefaultInstance()
        // The field holds only bytes plus a default instance; the message is parsed from the bytes
        // when it is first read.
        field.bytes = StringValue.of("hello").toByteString()
        // Comparing with a message parses the bytes, so the equal message matches.
        assertTrue(field == StringValue.of("hello"))
        assertEquals("hello", (field.getValue(null) as StringValue).value)

        val entries = LazyFieldMap.LazyFieldIterator<String>()
        // The iterator wraps a map's entries. A LazyFieldMap value is shown as a LazyFieldEntry,
        // and the plain value passes through as is.
        entries.entryIterator = mutableMapOf<String, Any>("message" to field, "plain" to 3).entries.iterator()
        val entry = entries.next() as LazyFieldMap.LazyFieldEntry<String>
        assertEquals(StringValue.of("hello"), entry.value)
        // setValue returns the old message and drops the field's bytes, so the new message
        // replaces them.
        assertEquals(StringValue.of("hello"), entry.setValue(StringValue.of("bye")))
        assertNull(field.bytes)
        // A value that is not a message is refused: setValue returns null and the field keeps
        // "bye".
        assertNull(entry.setValue("not a message"))
        assertEquals(StringValue.of("bye"), entry.value)
        assertEquals(3, (entries.next() as Map.Entry<*, *>).value)
    }
}

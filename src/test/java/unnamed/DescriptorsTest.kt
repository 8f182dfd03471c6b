package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DescriptorsTest {

    @Test
    fun primitiveDescriptorIsEqualByNameAndKindAndHasNoElements() {
        val descriptor = PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT)
        assertEquals(Int.serializer().descriptor.kind, descriptor.getKind())
        assertEquals(PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT), descriptor)
        assertEquals(PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT).hashCode(), descriptor.hashCode())
        assertNotEquals(PrimitiveDescriptor("kotlin.Int", PrimitiveKind.LONG), descriptor)
        assertEquals("PrimitiveDescriptor(kotlin.Int)", descriptor.toString())
        assertThrows(IllegalStateException::class.java) { descriptor.getElementIndex("value") }
    }

    @Test
    fun creationExtrasCompareByTheirEntries() {
        val key = object : CreationExtras.Key<String> {}
        val extras = object : CreationExtras() {
            @Suppress("UNCHECKED_CAST")
            override fun <T> get(key: Key<T>): T? = extras[key] as T?
        }
        assertEquals(CreationExtras.Empty, extras)
        extras.extras[key] = "value"
        assertEquals("value", extras[key])
        assertNull(CreationExtras.Empty[key])
        assertNotEquals(CreationExtras.Empty, extras)
    }
}

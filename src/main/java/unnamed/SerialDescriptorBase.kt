/*
 * Mirrors the members of a kotlinx.serialization descriptor: a serial name and kind, nullable and
 * inline flags, and per-element names, annotations, child descriptors and optional flags.
 */
package unnamed

import java.lang.annotation.Annotation
import kotlinx.serialization.descriptors.SerialKind

interface SerialDescriptorBase {
    fun getSerialName(): String

    fun getKind(): SerialKind

    fun isNullable(): Boolean

    fun isInline(): Boolean

    fun getElementsCount(): Int

    fun getAnnotations(): List<Annotation>

    /**
     * Elements are addressed by index, from 0 up to getElementsCount minus one.
     */
    fun getElementName(i: Int): String

    /**
     * Maps an element name back to its index, the reverse of getElementName.
     */
    fun getElementIndex(s: String): Int

    fun getElementAnnotations(i: Int): List<Annotation>

    fun getElementDescriptor(i: Int): SerialDescriptorBase

    fun isElementOptional(i: Int): Boolean
}

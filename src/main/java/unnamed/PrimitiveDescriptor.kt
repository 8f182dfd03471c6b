/*
 * Describes a leaf value that has a serial name and a primitive kind but no child elements. It
 * reports zero elements, is never nullable or inline and has no annotations. Each per-element
 * accessor throws IllegalStateException instead of returning a placeholder. Equality and hashing
 * use only the name and the kind, so two separately built instances with the same pair are
 * interchangeable.
 */
package unnamed

import java.lang.annotation.Annotation
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialKind

// Descriptor of a primitive kind; it has no elements.
class PrimitiveDescriptor(
    @JvmField val serialName: String,
    @JvmField val kind: PrimitiveKind
) : SerialDescriptorBase {
    override fun getSerialName(): String {
        return this.serialName
    }

    override fun isNullable(): Boolean {
        return false
    }

    /**
     * There is no element to look up by name, so this throws instead of returning a not-found
     * index.
     */
    override fun getElementIndex(s: String): Int {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getKind(): SerialKind {
        return this.kind
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        // The check is an is-test, so a subclass instance with the same name and kind also counts
        // as equal.
        return if (obj is PrimitiveDescriptor) {
            this.serialName == obj.serialName && kind == obj.kind
        } else false
    }

    override fun getElementsCount(): Int {
        return 0
    }

    override fun getElementName(i: Int): String {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getAnnotations(): List<Annotation> {
        return emptyList()
    }

    override fun isInline(): Boolean {
        return false
    }

    override fun hashCode(): Int {
        var hashCode: Int = this.serialName.hashCode()
        // Both fields that equals compares feed the hash, so equal descriptors always hash alike;
        // the result is the kind's hash times 31 plus the name's hash.
        hashCode = this.kind.hashCode() * 31 + hashCode

        return hashCode
    }


    override fun getElementAnnotations(i: Int): List<Annotation> {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }


    override fun getElementDescriptor(i: Int): SerialDescriptorBase {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }


    override fun isElementOptional(i: Int): Boolean {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }
}

/*
 * Declares empty markers and bases. IntArgBase keeps an arity, and ProtobufListBase is an
 * ArrayList with a mutability flag.
 */
package unnamed

abstract class IntArgBase(@JvmField val arity: Int)

abstract class BaseElement

interface Source<T>

interface Payload<T>

interface Call

interface RequestArgs

interface BoolList

abstract class ProtobufListBase<E>(@JvmField var isMutable: Boolean) : ArrayList<E>()

/*
 * Extends IntArgBase; both constructors call super with 0.
 */
package unnamed

open class ZeroArgBase : IntArgBase {
    constructor() : super(0)

    constructor(i: Int) : super(0)
}

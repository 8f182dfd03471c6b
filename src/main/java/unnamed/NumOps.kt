/*
 * Lets an Int be compared with a Num by widening both to Double, so 3 compared with a Num worth
 * 3.5 is smaller.
 */
package unnamed

import com.evneren.eightpm4d.common.model.Num

operator fun Int.compareTo(other: Num) = toDouble().compareTo(other.toDouble())

/*
 * Picks a uniform Int within the range from Kotlin's Random.Default; an empty range throws.
 */
package unnamed;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

public final class RandomRanges {
    public static int nextInt(RandomSource.Default random, IntRange range) {
        return RandomKt.nextInt(Random.Default, range);
    }
}

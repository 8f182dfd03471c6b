/*
 * Lets Java call Kotlin's createFailure, which wraps a throwable into a failure value for Result.
 */
package unnamed;

import kotlin.ResultKt;

public final class ResultFactory {
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}

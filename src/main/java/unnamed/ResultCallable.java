/*
 * Java alias of Callable<Object>, with no members of its own.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface ResultCallable extends Callable<Object> {
}

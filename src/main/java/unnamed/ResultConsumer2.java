/*
 * Java alias of Listener, with no members of its own.
 */
package unnamed;

public interface ResultConsumer2 extends Listener {
}

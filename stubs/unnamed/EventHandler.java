// Stands for Firebase components' EventHandler.
package unnamed;

public interface EventHandler {
    void handle(Event event);
}

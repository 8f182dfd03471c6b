// Stands for Firebase components' Event.
package unnamed;

public class Event {
}

// Stands for Fresco's Producer.
package unnamed;

public interface ImageProducer {
}

// Stands for Fresco's MultiplexProducer (Fresco has native code and is not had here).
package unnamed;

import android.util.Pair;

import java.io.Closeable;

public abstract class MultiplexProducerBase {
    public final ImageProducer producer;
    public final String name;
    public final String counterLabel;

    public MultiplexProducerBase(ImageProducer producer, String name, String counterLabel) {
        this.producer = producer;
        this.name = name;
        this.counterLabel = counterLabel;
    }

    public abstract Closeable wrapResult(Closeable c);

    public abstract Pair createPair(ProducerContextInfo context);
}

// Stands for Fresco's ProducerContext.
package unnamed;

public interface ProducerContextInfo {
    Object getImageRequest();

    Object getCallerContext();

    Object getLowestPermittedRequestLevel();
}

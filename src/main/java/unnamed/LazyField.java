/*
 * Parses a protobuf message from stored bytes on first read and returns the cached result
 * afterwards. The parser comes from the caller's default instance, or from the stored one when the
 * caller passes null.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

// A message kept as its bytes and parsed on first read.
public class LazyField {
    public MessageLite defaultInstance;
    public volatile MessageLite fieldValue;
    public volatile ByteString bytes;

    public MessageLite getValue(MessageLite defaultInstance) {
        // Nothing is parsed when a value already exists or no bytes are held, so with neither it
        // returns null.
        if (fieldValue == null && bytes != null) {
            MessageLite type = defaultInstance != null ? defaultInstance : this.defaultInstance;
            try {
                fieldValue = type.getParserForType().parseFrom(bytes);
            } catch (InvalidProtocolBufferException e) {
                // Bytes that fail to parse leave the default instance as the value, so the parse
                // is not tried again.
                fieldValue = type;
            }
        }
        return fieldValue;
    }
}

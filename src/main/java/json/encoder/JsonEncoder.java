/*
 * Serializes one object to a Writer as JSON, using the encoders and null-handling flag taken from
 * a JsonEncoderBuilder.
 */
package json.encoder;

import java.io.IOException;
import java.io.Writer;

public final class JsonEncoder {
  public final JsonEncoderBuilder config;

  public JsonEncoder(JsonEncoderBuilder jsonEncoderBuilder) {
    this.config = jsonEncoderBuilder;
  }

  public final void write(Object obj, Writer writer) throws IOException {
    // A new writer per call, so each write produces one independent JSON document from the
    // builder's state at that moment.
    JsonValueWriter jsonValueWriter =
        new JsonValueWriter(
            writer,
            config.objectEncoders,
            config.valueEncoders,
            config.fallbackEncoder,
            config.ignoreNullValues);
    jsonValueWriter.encodeValue(obj);
    jsonValueWriter.checkContextOpen();
    // Flushes buffered output through to the caller's Writer without closing it.
    jsonValueWriter.writer.flush();
  }
}

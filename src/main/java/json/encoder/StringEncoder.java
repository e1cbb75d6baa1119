/*
 * Value encoder that writes a String as a JSON string through the value context, leaving escaping
 * to JsonWriter.
 */
package json.encoder;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder<String> {
  @Override
  public void encode(String str, ValueEncoderContext context) throws IOException {
    context.add(str);
  }
}

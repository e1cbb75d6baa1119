/*
 * Value encoder that writes a Boolean as a bare JSON true or false through the value context.
 */
package json.encoder;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder<Boolean> {
  @Override
  public void encode(Boolean bool, ValueEncoderContext context) throws IOException {
    context.add(bool);
  }
}

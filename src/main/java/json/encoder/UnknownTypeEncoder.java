package json.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Fallback for types with no registered encoder; it always throws EncodingException naming the
 * class.
 */
public final class UnknownTypeEncoder implements ObjectEncoder<Object> {
  @Override
  public void encode(Object obj, ObjectEncoderContext context) {
    throw new EncodingException(
        "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
  }
}

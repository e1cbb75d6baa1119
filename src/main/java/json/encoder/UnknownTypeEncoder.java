package json.encoder;

/**
 * Fallback for types with no registered encoder; it always throws le.b_2 naming the class.
 */
public final class UnknownTypeEncoder implements le.d_2<Object> {
  @Override
  public void a(Object obj, le.e_2 context) {
    throw new le.b_2(
        "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
  }
}

package json.encoder;

import java.io.IOException;

/**
 * Writes the Boolean as a JSON true or false, unboxing it first.
 */
public final class BooleanEncoder implements le.f_2<Boolean> {
  @Override
  public void a(Boolean bool, le.g_2 context) throws IOException {
    context.f(bool);
  }
}

package json.encoder;

import java.io.IOException;

/**
 * Writes the string as one JSON value through the value context.
 */
public final class StringEncoder implements le.f_2<String> {
  @Override
  public void a(String str, le.g_2 context) throws IOException {
    context.e(str);
  }
}

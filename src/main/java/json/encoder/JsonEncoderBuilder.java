package json.encoder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonEncoderBuilder implements me.a_2<JsonEncoderBuilder> {
  public static final UnknownTypeEncoder unknownTypeEncoder = new UnknownTypeEncoder();
  public static final StringEncoder stringEncoder = new StringEncoder();
  public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
  public static final DateEncoder dateEncoder = new DateEncoder();
  public final HashMap<Class<?>, le.d_2<?>> objectEncoders;
  public final HashMap<Class<?>, le.f_2<?>> valueEncoders;
  public UnknownTypeEncoder fallbackEncoder;
  public boolean ignoreNullValues;

  public JsonEncoderBuilder() {
    this.objectEncoders = new HashMap<>();
    this.valueEncoders = new HashMap<>();
    this.fallbackEncoder = unknownTypeEncoder;
    this.ignoreNullValues = false;
    // Each class sits in at most one map: adding a value encoder removes any object encoder for
    // it, and the other way round.
    this.valueEncoders.put(String.class, stringEncoder);
    this.objectEncoders.remove(String.class);
    this.valueEncoders.put(Boolean.class, booleanEncoder);
    this.objectEncoders.remove(Boolean.class);
    this.valueEncoders.put(Date.class, dateEncoder);
    this.objectEncoders.remove(Date.class);
  }

  /**
   * Registers an object encoder, whose fields get wrapped in braces, and drops any value encoder
   * for the same class.
   */
  public final me.a_2 a(Class cls, le.d_2 encoder) {
    this.objectEncoders.put(cls, encoder);
    this.valueEncoders.remove(cls);
    return this;
  }

  public static final class DateEncoder implements le.f_2<Date> {
    public static final SimpleDateFormat format;

    static {
      // Milliseconds with a literal Z; the zone is forced to UTC so that Z is accurate.
      SimpleDateFormat simpleDateFormat =
          new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      format = simpleDateFormat;
    }

    @Override
    public void a(Date date, le.g_2 context) throws IOException {
      String formatted = format.format(date);
      context.e(formatted);
    }
  }
}

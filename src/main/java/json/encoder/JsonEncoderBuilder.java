/*
 * Collects encoders for JSON output in two maps keyed by exact class. Object encoders write a
 * value as a JSON object of fields; value encoders write one JSON value. Registering a class in
 * one map removes it from the other, so each class has at most one encoder and the latest
 * registration wins. String, Boolean and Date get value encoders by default. Types that
 * JsonValueWriter has no built-in handling for and that are in neither map reach the fallback
 * encoder, which by default throws.
 */
package json.encoder;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonEncoderBuilder implements EncoderConfig<JsonEncoderBuilder> {
  public static final UnknownTypeEncoder unknownTypeEncoder = new UnknownTypeEncoder();
  public static final StringEncoder stringEncoder = new StringEncoder();
  public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
  public static final DateEncoder dateEncoder = new DateEncoder();
  public final HashMap<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final HashMap<Class<?>, ValueEncoder<?>> valueEncoders;
  /**
   * Receives unregistered objects; by default it throws EncodingException naming the class.
   */
  public UnknownTypeEncoder fallbackEncoder;
  /**
   * When true, JsonValueWriter omits null-valued fields entirely, key included; when false it
   * writes the key with null.
   */
  public boolean ignoreNullValues;

  public JsonEncoderBuilder() {
    this.objectEncoders = new HashMap<>();
    this.valueEncoders = new HashMap<>();
    this.fallbackEncoder = unknownTypeEncoder;
    this.ignoreNullValues = false;
    this.valueEncoders.put(String.class, stringEncoder);
    // Each remove keeps the two maps disjoint, the same rule registerEncoder keeps.
    this.objectEncoders.remove(String.class);
    this.valueEncoders.put(Boolean.class, booleanEncoder);
    this.objectEncoders.remove(Boolean.class);
    this.valueEncoders.put(Date.class, dateEncoder);
    this.objectEncoders.remove(Date.class);
  }

  @Override
  public final <U> JsonEncoderBuilder registerEncoder(Class<U> cls, ObjectEncoder<? super U> encoder) {
    // Removing the value encoder ensures an object encoder registered later replaces any value
    // encoder for that class.
    this.objectEncoders.put(cls, encoder);
    this.valueEncoders.remove(cls);
    return this;
  }

  /** Registers a value encoder and drops any object encoder for the same class. */
  @Override
  public final <U> JsonEncoderBuilder registerEncoder(Class<U> cls, ValueEncoder<? super U> encoder) {
    this.valueEncoders.put(cls, encoder);
    this.objectEncoders.remove(cls);
    return this;
  }

  public static final class DateEncoder implements ValueEncoder<Date> {
    /**
     * One shared formatter for all dates: milliseconds and a literal Z suffix, in UTC.
     */
    public static final SimpleDateFormat format;

    static {
      SimpleDateFormat simpleDateFormat =
          new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      // Without UTC the literal Z would be printed next to the device's local time.
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      format = simpleDateFormat;
    }

    @Override
    public void encode(Date date, ValueEncoderContext context) throws IOException {
      String formatted = format.format(date);
      context.add(formatted);
    }
  }
}

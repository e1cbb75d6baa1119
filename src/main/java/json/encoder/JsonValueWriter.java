/*
 * Streams a Java object out as JSON through android.util.JsonWriter. encodeValue dispatches on
 * runtime type in a fixed order: null, Number, arrays (byte arrays as Base64 text), collections,
 * String-keyed maps, registered object encoders, value encoders, enums, then the fallback. Object
 * encoders write fields through the add(name or descriptor, ...) methods, which emit a key and
 * then a value. Value encoders call the single-argument add methods. encodeField is the shared
 * key-then-value path and the only place ignoreNullValues applies.
 */
package json.encoder;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes one JSON document and acts as both the field context (ObjectEncoderContext) and the
 * value context (ValueEncoderContext) handed to encoders.
 */
public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
  public final JsonWriter writer;
  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;
  public final boolean ignoreNullValues;
  /**
   * Once false, checkContextOpen throws IllegalStateException on the next guarded write.
   */
  public boolean contextOpen = true;

  public JsonValueWriter(
      Writer writer,
      HashMap<Class<?>, ObjectEncoder<?>> objectEncoders,
      HashMap<Class<?>, ValueEncoder<?>> valueEncoders,
      UnknownTypeEncoder fallbackEncoder,
      boolean ignoreNullValues) {
    // Wraps the caller's Writer; JsonEncoder flushes through this field once encoding ends.
    this.writer = new JsonWriter(writer);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.ignoreNullValues = ignoreNullValues;
  }

  @Override
  public final ValueEncoderContext add(String str) throws IOException {
    checkContextOpen();
    this.writer.value(str);
    return this;
  }

  @Override
  public final ValueEncoderContext add(boolean value) throws IOException {
    checkContextOpen();
    this.writer.value(value);
    return this;
  }

  /**
   * Field writers emit the field name as the JSON key, then the value.
   */
  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
    String str = field.getName();
    checkContextOpen();
    this.writer.name(str);
    checkContextOpen();
    this.writer.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    String str = field.getName();
    checkContextOpen();
    this.writer.name(str);
    checkContextOpen();
    this.writer.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    String str = field.getName();
    checkContextOpen();
    this.writer.name(str);
    checkContextOpen();
    this.writer.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
    String str = field.getName();
    checkContextOpen();
    this.writer.name(str);
    checkContextOpen();
    this.writer.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException {
    // Object-valued fields go through encodeField, so ignoreNullValues applies to them but never
    // to the primitive overloads.
    return encodeField(obj, field.getName());
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
    // Widened to double, so 0.1f is written as 0.10000000149011612.
    return add(field, (double) value);
  }

  @Override
  public final ObjectEncoderContext add(String name, Object obj) throws IOException {
    return encodeField(obj, name);
  }

  @Override
  public final ObjectEncoderContext add(String name, double value) throws IOException {
    // String-named primitive overloads wrap the name in a FieldDescriptor and reuse the descriptor
    // overloads.
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(String name, int value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(String name, long value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(String name, boolean value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  /** Writes the object's fields into the object being written, without braces of its own. */
  @Override
  public final ObjectEncoderContext inline(Object obj) throws IOException {
    // Lookup is by exact runtime class, so a subclass of a registered type goes to the fallback;
    // either encoder writes into this same context.
    ObjectEncoder objectEncoder = this.objectEncoders.get(obj.getClass());
    (objectEncoder != null ? objectEncoder : this.fallbackEncoder).encode(obj, this);
    return this;
  }

  @Override
  public final ObjectEncoderContext nested(String name) {
    // A field holding an object can instead be written with add(name, obj), which encodes the
    // value inside its own braces.
    throw new EncodingException("Nested contexts are not supported by the JSON writer");
  }

  @Override
  public final ObjectEncoderContext nested(FieldDescriptor field) {
    return nested(field.getName());
  }

  @Override
  public final ValueEncoderContext add(float value) throws IOException {
    return add((double) value);
  }

  @Override
  public final ValueEncoderContext add(double value) throws IOException {
    checkContextOpen();
    this.writer.value(value);
    return this;
  }

  @Override
  public final ValueEncoderContext add(int value) throws IOException {
    // ints widen to long and take the long path.
    return add((long) value);
  }

  @Override
  public final ValueEncoderContext add(long value) throws IOException {
    checkContextOpen();
    this.writer.value(value);
    return this;
  }

  @Override
  public final ValueEncoderContext add(byte[] bytes) throws IOException {
    // Routed through encodeValue so the bytes become Base64 text, like byte arrays found anywhere
    // else.
    encodeValue(bytes);
    return this;
  }

  public final void checkContextOpen() {
    if (!this.contextOpen) {
      throw new IllegalStateException(
          "Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

  public final JsonValueWriter encodeValue(Object obj) throws IOException {
    // A null argument always writes JSON null here; omitting nulls is decided earlier, in
    // encodeField.
    if (obj == null) {
      this.writer.nullValue();
      return this;
    } else if (obj instanceof Number) {
      // Any Number, boxed or not, is written directly before any encoder lookup, so encoders
      // registered for Number classes are never consulted.
      this.writer.value((Number) obj);
      return this;
    } else if (obj.getClass().isArray()) {
      if (obj instanceof byte[]) {
        byte[] encodedBytes = (byte[]) obj;
        // NO_WRAP keeps the Base64 text on one line; e.g. bytes {1, 2, 3} become "AQID".
        String base64Encoded = Base64.encodeToString(encodedBytes, Base64.NO_WRAP);
        checkContextOpen();
        this.writer.value(base64Encoded);
      } else {
        // Every other array becomes a JSON array, with primitive arrays written element by
        // element.
        this.writer.beginArray();
        if (obj instanceof int[]) {
          int[] ints = (int[]) obj;
          int length = ints.length;
          for (int i = 0; i < length; i++) {
            int value = ints[i];
            this.writer.value(value);
          }
        } else if (obj instanceof long[]) {
          long[] longs = (long[]) obj;
          int length = longs.length;
          for (int i = 0; i < length; i++) {
            long value = longs[i];
            checkContextOpen();
            this.writer.value(value);
          }
        } else if (obj instanceof double[]) {
          double[] doubles = (double[]) obj;
          int length = doubles.length;
          for (int i = 0; i < length; i++) {
            double value = doubles[i];
            this.writer.value(value);
          }
        } else if (obj instanceof boolean[]) {
          boolean[] booleans = (boolean[]) obj;
          int length = booleans.length;
          for (int i = 0; i < length; i++) {
            boolean value = booleans[i];
            this.writer.value(value);
          }
        } else if (obj instanceof Number[]) {
          // Boxed number arrays recurse per element, so null entries become JSON null.
          Number[] numbers = (Number[]) obj;
          int length = numbers.length;
          for (int i = 0; i < length; i++) {
            encodeValue(numbers[i]);
          }
        } else {
          // Remaining arrays are treated as Object[] and each element is dispatched through
          // encodeValue.
          Object[] objects = (Object[]) obj;
          int length = objects.length;
          for (int i = 0; i < length; i++) {
            encodeValue(objects[i]);
          }
        }
        this.writer.endArray();
      }
      return this;
    } else if (obj instanceof Collection) {
      this.writer.beginArray();
      // Elements are written in the collection's iteration order.
      for (Object item : (Collection) obj) {
        encodeValue(item);
      }
      this.writer.endArray();
      return this;
    } else if (obj instanceof Map) {
      // Entries become object members in the map's iteration order; null values follow the
      // ignoreNullValues rule through encodeField.
      Map<?, ?> map = (Map<?, ?>) obj;
      this.writer.beginObject();
      // Keys must be Strings; any other key type is rethrown as EncodingException naming the key
      // and its class.
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        Object key = entry.getKey();
        try {
          encodeField(entry.getValue(), (String) key);
        } catch (ClassCastException e) {
          throw new EncodingException(
              String.format(
                  "Only String keys are currently supported in maps, got %s of type %s instead.",
                  key,
                  key.getClass()),
              e);
        }
      }
      this.writer.endObject();
      return this;
    } else {
      // Object encoders are checked before value encoders, though the builder keeps each class in
      // only one map.
      ObjectEncoder objectEncoder = this.objectEncoders.get(obj.getClass());
      if (objectEncoder != null) {
        // Object encoders write only fields, so the braces are added here around them.
        this.writer.beginObject();
        objectEncoder.encode(obj, this);
        this.writer.endObject();
        return this;
      }
      ValueEncoder valueEncoder = this.valueEncoders.get(obj.getClass());
      if (valueEncoder != null) {
        // Value encoders write their single value through the add methods of this same object.
        valueEncoder.encode(obj, this);
        return this;
      } else if (obj instanceof Enum) {
        // Enums implementing IntIdentifiable are written as their id; an id of 3 gives 3 instead
        // of the constant's name.
        if (obj instanceof IntIdentifiable) {
          int id = ((IntIdentifiable) obj).id();
          checkContextOpen();
          this.writer.value(id);
          return this;
        }
        String name = ((Enum) obj).name();
        checkContextOpen();
        this.writer.value(name);
        return this;
      } else {
        // The fallback gets braces like an object encoder; the default fallback throws
        // EncodingException.
        ObjectEncoder<Object> fallback = this.fallbackEncoder;
        this.writer.beginObject();
        fallback.encode(obj, this);
        this.writer.endObject();
        return this;
      }
    }
  }

  /**
   * Writes the key and then the value. With ignoreNullValues, a null value writes nothing, not
   * even the key. Otherwise a null value writes the key followed by null.
   */
  public final JsonValueWriter encodeField(Object obj, String name) throws IOException {
    if (this.ignoreNullValues) {
      if (obj == null) {
        return this;
      }
      checkContextOpen();
      this.writer.name(name);
      return encodeValue(obj);
    }
    checkContextOpen();
    this.writer.name(name);
    if (obj == null) {
      this.writer.nullValue();
      return this;
    }
    return encodeValue(obj);
  }
}

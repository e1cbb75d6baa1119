/*
 * Checks how JsonEncoder writes an object graph to a Writer, with an ObjectEncoder for Event
 * registered through JsonEncoderBuilder, and that it throws EncodingException for a type with no
 * encoder or a map key that is not a string. The expected string shows the mapping: Date as a UTC
 * ISO-8601 time with milliseconds, byte[] as Base64 (1,2,3 gives AQID), an IntIdentifiable enum as
 * its id, arrays and lists as JSON arrays, and null as null.
 */
package json.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonEncoderTest {

    /**
     * Its id is 7 while its name is HIGH, so the expected 7 shows the encoder writes id() for
     * IntIdentifiable values.
     */
    enum Level implements IntIdentifiable {
        HIGH;

        @Override
        public int id() {
            return 7;
        }
    }

    static final class Event {
        String name = "scan";
        long count = 3;
        boolean done = true;
        Date at = new Date(0);
        byte[] raw = {1, 2, 3};
        Object tags = Arrays.asList("a", 2, null);
        Level level = Level.HIGH;
        Object missing = null;
    }

    private static String encode(Object graph) throws IOException {
        // The count field is named through a FieldDescriptor and the rest by string; both must
        // give the same plain key.
        ObjectEncoder<Event> eventEncoder = (event, ctx) -> ctx
                .add("name", event.name)
                .add(FieldDescriptor.of("count"), event.count)
                .add("done", event.done)
                .add("at", event.at)
                .add("raw", event.raw)
                .add("tags", event.tags)
                .add("level", event.level)
                .add("missing", event.missing);
        JsonEncoderBuilder builder = new JsonEncoderBuilder().registerEncoder(Event.class, eventEncoder);
        StringWriter out = new StringWriter();
        new JsonEncoder(builder).write(graph, out);
        return out.toString();
    }

    @Test
    public void encodesAnObjectGraph() throws IOException {
        // LinkedHashMap keeps insertion order, so events is written before ids as the expected
        // string needs.
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("events", new Event[] {new Event()});
        root.put("ids", new int[] {1, 2});
        assertEquals("{\"events\":[{\"name\":\"scan\",\"count\":3,\"done\":true,"
                + "\"at\":\"1970-01-01T00:00:00.000Z\",\"raw\":\"AQID\",\"tags\":[\"a\",2,null],"
                + "\"level\":7,\"missing\":null}],\"ids\":[1,2]}", encode(root));
    }

    @Test
    public void unknownTypesAndNonStringKeysFail() {
        EncodingException unknown = assertThrows(EncodingException.class, () -> encode(new StringBuilder()));
        assertEquals("Couldn't find encoder for type java.lang.StringBuilder", unknown.getMessage());
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put(1, "one");
        assertThrows(EncodingException.class, () -> encode(map));
    }
}

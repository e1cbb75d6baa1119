/*
 * Contract for objects that write themselves onto a supplied Android JsonWriter.
 */
package app.core;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeTo(JsonWriter jsonWriter) throws IOException;
}

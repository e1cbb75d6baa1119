/*
 * Gives an enum a numeric id that JsonValueWriter writes in place of its name.
 */
package json.encoder;

public interface IntIdentifiable {
  int id();
}

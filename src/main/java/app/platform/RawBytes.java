/*
 * Declares a single method, get, that returns a byte array.
 */
package app.platform;

public interface RawBytes {

  byte[] get();

}

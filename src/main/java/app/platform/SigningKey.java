/*
 * Declares a supplier of a key string and its algorithm name.
 */
package app.platform;

public interface SigningKey {

  String get();

  String getAlgorithm();

}

/*
 * Declares an empty final class with no fields or methods.
 */
package app.net.client;

public final class FragmentBindingBase {
}

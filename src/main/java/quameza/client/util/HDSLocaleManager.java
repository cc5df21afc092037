/*
 * Declares an empty public class with no fields or methods.
 */
package quameza.client.util;

public class HDSLocaleManager {
}

/*
 * Declares an empty, final class with no members that cannot be subclassed.
 */
package quameza.client;

public final class ResourceAnchor {}

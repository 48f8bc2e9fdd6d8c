/*
 * An empty final class that declares no fields or methods.
 */
package app.codec;

public final class StandardEntry {
}

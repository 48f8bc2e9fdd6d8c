/*
 * An empty final class with no fields, methods or behavior.
 */
package support;

public final class EmptyListener {
}

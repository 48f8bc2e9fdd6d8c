/*
 * An empty final class with no fields, methods or behavior.
 */
package shapes;

public final class PathBuilder {
}

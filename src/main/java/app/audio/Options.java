/*
 * An empty final class that declares no fields or methods.
 */
package app.audio;

public final class Options {
}

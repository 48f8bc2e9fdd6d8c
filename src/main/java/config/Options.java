/*
 * Final class with no members, so instances carry no data.
 */
package config;

public final class Options {
}

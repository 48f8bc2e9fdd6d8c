/*
 * Checked exception with no fields or message of its own.
 */
package io;

public class DecodeException extends Exception {
}

/*
 * Interface with no methods that holds a checked write exception.
 */
package io;

public interface OutputChannel {

    class WriteException extends Exception {
    }
}

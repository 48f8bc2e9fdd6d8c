/*
 * Declares a final class that overrides both equals and hashCode.
 */
package app.codec;

public final class Sentinel {
    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}

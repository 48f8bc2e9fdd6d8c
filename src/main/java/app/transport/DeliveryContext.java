/*
 * Acts as a value type naming a backend and a delivery priority. Equality and hashing use both
 * fields, so equal contexts work as map keys, and withPriority derives a copy.
 */
package app.transport;

import app.delivery.DeliveryPriority;

import java.util.Objects;

/**
 * Where events go: a backend, at a priority.
 */
public final class DeliveryContext {
    public final String backendName;
    public final DeliveryPriority priority;

    public DeliveryContext(String backendName, DeliveryPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public DeliveryPriority getPriority() {
        return priority;
    }

    /**
     * Builds a new context with the same backend; this instance is left unchanged.
     */
    public DeliveryContext withPriority(DeliveryPriority priority) {
        return new DeliveryContext(backendName, priority);
    }

    @Override
    public boolean equals(Object obj) {
        // Priorities are enum constants, so == compares them; backend names compare by content.
        return obj instanceof DeliveryContext && backendName.equals(((DeliveryContext) obj).backendName) && priority == ((DeliveryContext) obj).priority;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal contexts always hash alike.
        return Objects.hash(backendName, priority);
    }

    @Override
    public String toString() {
        return "DeliveryContext(" + backendName + ", " + priority + ")";
    }
}

package analytics;

// Stands in for a parcel of the Play services measurement service.
public final class EventListenerParcel {
}

package analytics;

// Stands in for the Play services ads request parcel.
public final class AdRequestParcel {
    public String requestId;
}

package analytics;

// Stands in for the Play services ads request parcel; F is its request id.
public final class AdRequestParcel {
    public String F;
}

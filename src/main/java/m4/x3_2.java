package m4;

// Stands in for the Play services ads request parcel; F is its request id.
public final class x3_2 {
    public String F;
}

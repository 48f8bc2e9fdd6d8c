package r5;

// Stands in for the crypto library's key.
public abstract class d0_2 {
}

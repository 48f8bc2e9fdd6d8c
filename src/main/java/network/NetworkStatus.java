/*
 * Snapshot of four flags describing the active network, set once by the constructor.
 */
package network;

/** The state of the active network. */
public final class NetworkStatus {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    /**
     * True when the network is not roaming, so test for roaming by negating it.
     */
    public final boolean isNotRoaming;

    public NetworkStatus(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }
}

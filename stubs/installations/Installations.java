/* Stand-in for FirebaseInstallations (Firebase is not used here): app, entry store, executor. */
package installations;

import java.util.UUID;
import java.util.concurrent.Executor;

public class Installations {
    /** Guards making the installation id. */
    public static final Object lock = new Object();
    public final FirebaseApp app;
    public final PersistedInstallation store;
    public final Executor executor;
    /** The entry last reached, as handed to the listeners. */
    public InstallationEntry reached;

    public Installations(FirebaseApp app, PersistedInstallation store, Executor executor) {
        this.app = app;
        this.store = store;
        this.executor = executor;
    }

    /** Makes a new installation id. */
    public String generateFid(InstallationEntry entry) {
        return UUID.randomUUID().toString();
    }

    /** Hands the entry reached to the listeners. */
    public void notifyListeners(InstallationEntry entry) {
        reached = entry;
    }
}

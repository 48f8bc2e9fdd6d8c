/* Stand-in for FirebaseInstallations (obfuscated x8.c_2; Firebase is not used here): app, entry store, executor. */
package x8;

import java.util.UUID;
import java.util.concurrent.Executor;

public class c_2 {
    /** Guards making the installation id. */
    public static final Object m = new Object();
    public final v7.e_2 a;
    public final z8.c_2 c;
    public final Executor i;
    /** The entry last reached, as handed to the listeners. */
    public z8.d_2 reached;

    public c_2(v7.e_2 app, z8.c_2 store, Executor executor) {
        this.a = app;
        this.c = store;
        this.i = executor;
    }

    /** Makes a new installation id. */
    public String g(z8.d_2 entry) {
        return UUID.randomUUID().toString();
    }

    /** Hands the entry reached to the listeners. */
    public void j(z8.d_2 entry) {
        reached = entry;
    }
}

/* Stand-in for Firebase Installations' PersistedInstallationEntry (obfuscated z8.d_2). */
package z8;

public abstract class d_2 {
    /** True while no installation id has been made. */
    public abstract boolean i();
}

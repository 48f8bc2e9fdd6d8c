/* Stand-in for Firebase Installations' PersistedInstallationEntry. */
package installations;

public abstract class InstallationEntry {
    /** True while no installation id has been made. */
    public abstract boolean isNotGenerated();
}

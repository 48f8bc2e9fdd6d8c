/* Stand-in for Firebase Installations' stored entry value: installation id and status. */
package installations;

public class InstallationEntryValue extends InstallationEntry {
    /** Installation id. */
    public final String fid;
    /** Registration status: 1 attempt migration, 2 not generated, 3 unregistered, 4 registered, 5 error. */
    public final int status;

    public InstallationEntryValue(String fid, int status) {
        this.fid = fid;
        this.status = status;
    }

    @Override
    public boolean isNotGenerated() {
        return status == 1 || status == 2;
    }

    public static class Builder {
        public String fid;
        public int status;

        public Builder(InstallationEntryValue entry) {
            this.fid = entry.fid;
            this.status = entry.status;
        }

        public InstallationEntry build() {
            return new InstallationEntryValue(fid, status);
        }
    }
}

/* Stand-in for FirebaseInstallations' registration call: there is no Firebase server here, so it does nothing. */
package installations;

public class RegistrationTask implements Runnable {
    public final Installations installations;

    public RegistrationTask(Installations installations) {
        this.installations = installations;
    }

    @Override
    public void run() {
    }
}

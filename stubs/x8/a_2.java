/* Stand-in for FirebaseInstallations' registration call (obfuscated x8.a_2): there is no Firebase server here, so it does nothing. */
package x8;

public class a_2 implements Runnable {
    public final c_2 installations;

    public a_2(c_2 installations) {
        this.installations = installations;
    }

    @Override
    public void run() {
    }
}

/* Stand-in for Firebase Installations' stored entry value (obfuscated z8.a_2): installation id and status. */
package z8;

public class a_2 extends d_2 {
    /** Installation id. */
    public final String a;
    /** Registration status: 1 attempt migration, 2 not generated, 3 unregistered, 4 registered, 5 error. */
    public final int b;

    public a_2(String fid, int status) {
        this.a = fid;
        this.b = status;
    }

    @Override
    public boolean i() {
        return b == 1 || b == 2;
    }

    public static class a_3 {
        public String a;
        public int b;

        public a_3(a_2 entry) {
            this.a = entry.a;
            this.b = entry.b;
        }

        public d_2 a() {
            return new a_2(a, b);
        }
    }
}

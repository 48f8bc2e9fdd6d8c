package h1;

public final class u_2 {

    public static StringBuilder c(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}

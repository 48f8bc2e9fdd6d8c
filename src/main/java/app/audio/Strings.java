package app.audio;

import java.util.Arrays;

public final class Strings {

    // Puts the arguments in place of "%s", in order; arguments left over follow in brackets.
    public static String lenientFormat(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int start = 0;
        int i = 0;
        for (int at; i < args.length && (at = template.indexOf("%s", start)) != -1; start = at + 2) {
            out.append(template, start, at).append(args[i++]);
        }
        out.append(template.substring(start));
        if (i < args.length) {
            out.append(' ').append(Arrays.toString(Arrays.copyOfRange(args, i, args.length)));
        }
        return out.toString();
    }
}

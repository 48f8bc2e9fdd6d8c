// Stands in for the translation engine behind the online service and the ML Kit on-device models: Debian's apertium (a process).
package translateservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates with the installed apertium pairs (apertium-eng-spa, apertium-fr-es): a direct pair,
 * or two pairs chained through Spanish. Source "auto" tries every source that reaches the target
 * and keeps the result with the fewest unknown words (apertium marks them with *).
 */
public final class Apertium {
    static final Map<String, String> MODES = new HashMap<>();
    static final Pattern MARK = Pattern.compile("(?<!\\S)[*#@](?=\\S)");

    static {
        MODES.put("en-es", "eng-spa");
        MODES.put("es-en", "spa-eng");
        MODES.put("es-fr", "es-fr");
        MODES.put("fr-es", "fr-es");
    }

    /** The apertium modes from one code to another, or null when no pair or chain serves it. */
    static List<String> modes(String from, String to) {
        String direct = MODES.get(from + "-" + to);
        if (direct != null) {
            return Collections.singletonList(direct);
        }
        String first = MODES.get(from + "-es");
        String second = MODES.get("es-" + to);
        return first != null && second != null ? Arrays.asList(first, second) : null;
    }

    /** Throws IllegalArgumentException for empty text or a pair nothing serves. */
    public static String translate(String from, String to, String text) throws IOException {
        if (text == null || text.trim().isEmpty()) {
            throw new IllegalArgumentException("No text to translate");
        }
        List<String> sources = "auto".equals(from) ? Arrays.asList("en", "es", "fr") : Collections.singletonList(from);
        String best = null;
        int bestUnknown = Integer.MAX_VALUE;
        for (String source : sources) {
            List<String> modes = modes(source, to);
            if (modes == null) {
                continue;
            }
            String out = text;
            int unknown = 0;
            for (String mode : modes) {
                Matcher marks = MARK.matcher(run(mode, out));
                StringBuffer plain = new StringBuffer();
                while (marks.find()) {
                    unknown++;
                    marks.appendReplacement(plain, "");
                }
                out = marks.appendTail(plain).toString();
            }
            if (unknown < bestUnknown) {
                best = out;
                bestUnknown = unknown;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("Language pair not supported: " + from + " -> " + to);
        }
        return best;
    }

    static String run(String mode, String text) throws IOException {
        Process process = new ProcessBuilder("apertium", "-f", "txt", mode).redirectErrorStream(true).start();
        // written from another thread, so a long text can't fill both pipes and stall
        Thread writer = new Thread(() -> {
            try (OutputStream in = process.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the process ended early; its output says why
            }
        });
        writer.start();
        String output;
        try (InputStream out = process.getInputStream()) {
            output = new String(out.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            if (process.waitFor() != 0) {
                throw new IOException("apertium " + mode + " failed: " + output);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return output.trim();
    }
}

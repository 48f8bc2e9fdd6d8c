package parsing;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

// Stands in for the animation library's value parser interface (package-private there).
public interface ValueParser {
    Object parse(JsonReader input, float scale) throws IOException;
}

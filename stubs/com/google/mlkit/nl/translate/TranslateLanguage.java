// Stands in for ML Kit's TranslateLanguage (com.google.mlkit:translate): the codes of the languages it has models for.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.List;

public class TranslateLanguage {
    public static final String AFRIKAANS = "af", ALBANIAN = "sq", ARABIC = "ar", BELARUSIAN = "be", BENGALI = "bn",
            BULGARIAN = "bg", CATALAN = "ca", CHINESE = "zh", CROATIAN = "hr", CZECH = "cs", DANISH = "da",
            DUTCH = "nl", ENGLISH = "en", ESPERANTO = "eo", ESTONIAN = "et", FINNISH = "fi", FRENCH = "fr",
            GALICIAN = "gl", GEORGIAN = "ka", GERMAN = "de", GREEK = "el", GUJARATI = "gu", HAITIAN_CREOLE = "ht",
            HEBREW = "he", HINDI = "hi", HUNGARIAN = "hu", ICELANDIC = "is", INDONESIAN = "id", IRISH = "ga",
            ITALIAN = "it", JAPANESE = "ja", KANNADA = "kn", KOREAN = "ko", LATVIAN = "lv", LITHUANIAN = "lt",
            MACEDONIAN = "mk", MALAY = "ms", MALTESE = "mt", MARATHI = "mr", NORWEGIAN = "no", PERSIAN = "fa",
            POLISH = "pl", PORTUGUESE = "pt", ROMANIAN = "ro", RUSSIAN = "ru", SLOVAK = "sk", SLOVENIAN = "sl",
            SPANISH = "es", SWAHILI = "sw", SWEDISH = "sv", TAGALOG = "tl", TAMIL = "ta", TELUGU = "te", THAI = "th",
            TURKISH = "tr", UKRAINIAN = "uk", URDU = "ur", VIETNAMESE = "vi", WELSH = "cy";

    public static List<String> getAllLanguages() {
        return Arrays.asList(AFRIKAANS, ALBANIAN, ARABIC, BELARUSIAN, BENGALI, BULGARIAN, CATALAN, CHINESE, CROATIAN,
                CZECH, DANISH, DUTCH, ENGLISH, ESPERANTO, ESTONIAN, FINNISH, FRENCH, GALICIAN, GEORGIAN, GERMAN, GREEK,
                GUJARATI, HAITIAN_CREOLE, HEBREW, HINDI, HUNGARIAN, ICELANDIC, INDONESIAN, IRISH, ITALIAN, JAPANESE,
                KANNADA, KOREAN, LATVIAN, LITHUANIAN, MACEDONIAN, MALAY, MALTESE, MARATHI, NORWEGIAN, PERSIAN, POLISH,
                PORTUGUESE, ROMANIAN, RUSSIAN, SLOVAK, SLOVENIAN, SPANISH, SWAHILI, SWEDISH, TAGALOG, TAMIL, TELUGU,
                THAI, TURKISH, UKRAINIAN, URDU, VIETNAMESE, WELSH);
    }
}

package models;

/**
 * One translation row of the history table or the favourites list. Favourites are stored as
 * JSON under these field names.
 */
public class HistoryItem {
    public String id;
    public String fromLanguage;
    public String fromCountryCode;
    public String sourceText;
    public String toLanguage;
    public String toLanguageCode;
    public String toCountryCode;
    public String translation;

    public HistoryItem(String id, String fromLanguage, String fromCountryCode, String sourceText, String toLanguage, String toLanguageCode, String toCountryCode, String translation) {
        this.id = id;
        this.fromLanguage = fromLanguage;
        this.fromCountryCode = fromCountryCode;
        this.sourceText = sourceText;
        this.toLanguage = toLanguage;
        this.toLanguageCode = toLanguageCode;
        this.toCountryCode = toCountryCode;
        this.translation = translation;
    }
}

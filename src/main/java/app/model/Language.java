package app.model;

/**
 * One entry of the language lists in assets: its list id, display name, language code, country
 * code and flag drawable name.
 */
public class Language {
    public int id;
    public String name;
    public String code;
    public String countryCode;
    public String flag;

    public Language(int id, String name, String code, String countryCode, String flag) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.countryCode = countryCode;
        this.flag = flag;
    }
}

package app.ui;

/** A country of the phone sign-in list: its dial code, its ISO 3166 code and the string resource of its name. */
public final class Country {
    public final String code;
    public final String isoCode;
    public final String name;
    public final int nameRes;

    public Country(String code, String isoCode, int nameRes) {
        this.code = code;
        this.isoCode = isoCode;
        this.name = isoCode;
        this.nameRes = nameRes;
    }
}

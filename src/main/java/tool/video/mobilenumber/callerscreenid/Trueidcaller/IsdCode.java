package tool.video.mobilenumber.callerscreenid.Trueidcaller;

/**
 * One row of the "isdcodes" table: the country calling code and its country.
 */
public class IsdCode {
    /**
     * Kept as text, not a number, so the code is shown exactly as stored.
     */
    private String code;
    private String country;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}

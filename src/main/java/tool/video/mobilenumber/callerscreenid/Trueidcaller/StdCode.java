package tool.video.mobilenumber.callerscreenid.Trueidcaller;

/**
 * One row of the "stdcodes" table: the STD code (stored without its leading 0) and its city.
 */
public class StdCode {
    /**
     * Text, not a number; callers that need the full code must add back the 0 the table omits.
     */
    private String stdCode;
    private String city;

    public String getStdCode() {
        return stdCode;
    }

    public void setStdCode(String stdCode) {
        this.stdCode = stdCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

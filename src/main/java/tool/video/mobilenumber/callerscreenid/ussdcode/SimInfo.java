package tool.video.mobilenumber.callerscreenid.ussdcode;

/**
 * One row of the USSD screens: an operator card (name) on the main list, or a description
 * (title) paired with its code (number) on the detail list.
 */
public class SimInfo {

    private String name;
    private String title;
    private String number;

    /**
     * Leaves all fields null; detail rows then set title and number.
     */
    public SimInfo() {
    }

    /**
     * Card rows have only a name; title and number stay null.
     */
    public SimInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

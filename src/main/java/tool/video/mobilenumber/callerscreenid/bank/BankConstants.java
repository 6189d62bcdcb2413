/*
 * Static holders through which the bank list passes the chosen bank's two numbers to the balance
 * screen.
 */
package tool.video.mobilenumber.callerscreenid.bank;

public class BankConstants {
    public static String balanceNumber;
    public static String customerNumber;
}

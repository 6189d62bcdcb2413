/*
 * Shows a list of eight SIM entries and, when a row is tapped, opens HGCH_AllSimInfoActivity with
 * one pair of string arrays: descriptions and codes. The pairs are fixed data held in fields.
 * onCreate builds the SimInfo list and icon array, attaches a RecyclerTouchListener, and on each
 * tap waits 600 ms, then picks the pair by row index. Every way out of the screen, a row tap or
 * Back, first shows an interstitial from InterstitialManager and only goes on inside the
 * AdCloseListener callback. onResume asks again for a banner and interstitial preload each time
 * the screen comes back to the front.
 */
package tool.video.mobilenumber.callerscreenid.ussdcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCloseListener;
import com.personal.adsdk.AdConfig;
import com.personal.adsdk.AdUtils;
import com.personal.adsdk.InterstitialManager;

import java.util.ArrayList;
import java.util.List;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * All list data lives in instance fields with initialisers, so each new instance of the activity
 * builds its own copies of the arrays; nothing here is static or shared between instances.
 */
public class HGCH__USSDMainActivity extends AppCompatActivity {

    /**
     * Assigned once per SimInfo built in onCreate, so after onCreate it refers to the last entry
     * added, the eighth one.
     */
    SimInfo selectedSim;
    /**
     * Filled in onCreate with eight entries whose order fixes the row indexes 0 to 7 that the
     * click handler switches on.
     */
    List<SimInfo> sims;
    /**
     * Bound in onCreate to R.id.recyclerview; it gets the fixed-size flag, a linear layout
     * manager, the touch listener and the adapter there.
     */
    RecyclerView recyclerView;
    SimInfoAdapter adapter;
    /**
     * Set to the activity itself in onCreate, before the listener and Intents that use it are
     * created.
     */
    Context context;
    /**
     * Drawable ids passed to SimInfoAdapter along with sims; they are listed in the same order as
     * the SimInfo entries.
     */
    Integer[] icons;
    ImageView backButton;

    /**
     * Descriptions for row 1, sent under the key ending in 1 together with the codes array below
     * under the key ending in 2. Entries are free text meant for reading, so editing one does not
     * change any code on the screen beyond the text shown.
     */
    String[] aircelDescriptions = {"Aircel number Check Code (find Know Aircel Phone No)",
            "Aircel customer care number", "Aircel Main Account Balance Check Code (Aircel talktime Balance check code)",
            "Aircel Special Offer Check Code", "Aircel Full talktime Offer Check Code",
            "Aircel Loan USSD Code (Aircel talktime Loan Number)", "Aircel USSD Codes balance transfer",
            "Aircel USSD Codes  Rate cutter plans", "Aircel USSD Codes switch off mobile phone",
            "Aircel USSD Codes Check IMIS No", "Aircel USSD Codes For Recharge",
            "Aircel ussd code to check Minutes Balance", "Avail Balance enquire, Mini statement, Fund transfer"
            , "Airtel ussd Code to Transfer Balance", "Aircel STD Packs", "Aircel STD Pack - 1 Paisa/sec for 45 days",
            "Aircel STD Pack - STD 25p @ Rs.22", "Aircel STD Pack - 40p/ min @ Rs.46",
            "Aircel STD Pack - RC36 - STD Aircel to Aircel @ 20p/400 mins",
            "Aircel STD Pack - 115 Local/National mins @ Rs.65",
            "Aircel STD Pack - RC65 - 20p Local/STD Aircel to Aircel 50p", "Aircel STD Pack - Local/STD 1p/sec @50p",
            "Aircel STD Pack  - Cohota STD @ 40p", "Aircel STD Pack - STD 40p for 90 days @ Rs.54",
            "Aircel STD Pack - STD 25p for 200 mins @ Rs.42",
            "Aircel STD Pack - RC 47 - Local/STD mobile call @ 30p/min for 10 days", "Aircel Local Pack",
            "Aircel to Aircel Local and STD Packs", "Cohota Recharge@ Rs.3", "15p Calling Packs", "Roming Packs",
            "For Roming Recharge Dial", "National Roaming Packs", "International Roming Packs", "New Roaming Rates",
            "Roaming Helpline", "Roaming Hanset Settings", "3G Roaming Circles", "Aircel ISD Packs",
            "Chota ISD Pack @ Rs.7", "Nepal Pack @ Rs.15", "ISD at Rs.18", "ISD pay per sec@Rs.23", "Aircel 2G Data Packs",
            "PI 7 - 40MB - 1Day", "PI 9 - 60MB - 1Day", "PI 14 - 1GB 2G Internet till midnight", "PI 17 - 150MB - 3Days",
            "PI 24 - 100MB 2G Data 7 Days", "PI 58 - 250MB - 25Days", "PI 29 - 200MB 2G Data for 5 Days",
            "PI 52 - 400MB - 7Days", "PI -53 -1GB -5Days", "PI 74 - 600MB - 15Days",
            "PI 98 - 1GB 2G - 21Days", "PI 109 - UL (1GB) 2G - 25Days", "PI 134 - UL (1GB) 2G - 28Days",
            "PI 146 - UL (1GB) 2G - 30Days","15p STD Aircel to Aircel, 35p  STD A20 for 28 Days",
            "PI 5- 20MB - Till Midnight","Aircel 3G Data Packs","Aircel SMS Packs",
            "100 Local/National SMS @Rs.3/day","100 Local/National SMS @Rs.9  Valadity-10 Din","90Days Rate Cutter","Local @30p Rs.32","Roaming @45p Rs.37",
            "STD @40p Rs.72","Loc/STD ap/sec@50p","Special Night Combo","Loan Service","Balance Transfer Amount 5, 10, 25, 50, 75, 100"

    };
    /**
     * Codes sent with the row 1 descriptions. Entries are free text, not one dialable format: some
     * are bare numbers, one holds a placeholder in angle brackets, and many add a trailing
     * instruction such as "and type 1", so any code that dials them cannot take them as they
     * stand.
     */
    String[] aircelCodes = {"*133#", "198",
            "*121#", "*121*1#", "*121*1#", "*414#",
            "*122*666#", "*122#", "*21*904#", "*222#",
            "*124*<16 Digit Number>#", "*126*9#",
            "*99#", "*121*666#", "*121*1*1#",
            "*121*1*1# and type 1" , "*121*1*1# and type 2",
            "*121*1*1# and type 3", "*121*1*1# and type 4",
            "*121*1*1# and type 5", "*121*1*1# and type 6",
            "*121*1*1# and type 7", "*121*1*1# and type 8",
            "*121*1*1# and type 9", "*121*1*1# and type 10",
            "*121*1*1# and type 11", "*121*1*2#", "*121*1*4#",
            "*121*1*5#", "*121*1*6#",  "*121*1*7#", "*121*909#",
            "*121*1*7# and type 1", "*121*1*7# and type 2", "*121*1*7# and type 3",
            "*121*1*7# and type 4", "*121*1*7# and type 5", "*121*1*7# and type 6",
            "*121*1*8#", "*121*1*8#  and type 1", "*121*1*8#  and type 2",
            "*121*1*8#  and type 3", "*121*1*8#  and type 4", "*121*6#",
            "*121*6*1#", "*121*6*2#", "*121*6*3#", "*121*6*4#", "*121*6*5#",
            "*121*6*6#", "*121*6*7#", "*121*6*8#", "*121*6*9#", "*121*6*10#",
            "*121*6*11#", "*121*6*12#", "*121*6*13#", "*121*6*14#", "*121*6*15#",
            "*121*6*16#", "*121*6#", "*121*7#", "*121*7*1#", "*121*7*2#", "*121*8#",
            "*121*8# and type 2", "*121*8# and type 3", "*121*8# and type 4",
            "*121*8# and type 5","*121*11#","*121*9# or *414#","*121*666#"
    };

    /**
     * Descriptions for row 0, sent under the key ending in 1.
     */
    String[] airtelDescriptions = {"Airtel Balance Check",
            "Airtel Customer Care Number", "Airtel Complaint Number", "Check for Free 2G Data Balance",
            "Check for 3G Data Balance", "Check for Airtel 4G Balanc",
            "Airtel Night Data Balance", "Check for  Local SMS Balance",
            "Airtel Loan Number", "My Airtel, My Offer", "To Check Last 5 Transactions and also Value Added Services.",
            "Local Airtel to Airtel Night Minutes Balance",
            "Check for Airtel to Airtel Mins Balance", "Check for Free Local, STD SMS Balance"
            , "Check for Free STD Minutes Balance", "Airtel Talk time Gift Service [Share or Ask Talk time ]",
            "Special 5 Offers", "Airtel Live Services", "Free Facebook Access [Rs. 1 per day ]","Twitter Service",
            "Airtel Special Offers and Rewards", "GPRS(Activation/Deactivation)", "Hello Tunes Menu", "Missed Call Alert",
            "Local National SMS Packs","Know Your own Airtel number","Airtel loan code"

    };

    /**
     * Codes for row 0, sent under the key ending in 2. Next to USSD strings they hold plain
     * service numbers such as "121" and "198".
     */
    String[] airtelCodes = {"*123#", "121", "198",
            "*123*10#", "*123*11#",
            "121*8#", "*123*197#",
            "*123*2#", "*141*10#",
            "*121#", "*121*7#",
            "*123*6#", "*123*1#",
            "*123*7#", "*123*8#", "*141#",
            "*222#", "*321#", "*325#", "*515#", "*566#", "*567#", "*678#",
            "*888#","*777#","*282#","*141*10#"
    };

    /**
     * Descriptions for row 2, sent under the key ending in 1; many come in activation and
     * deactivation pairs.
     */
    String[] bsnlDescriptions = {"Balance& Validity",
            "Bsnl customer care number", "Minutes Balance", "SMS Balance",
            "GPRS Data Balance", "Network Call", "Video Call Balance",
            "GPRS Pack Balance", "SMS Balance Enquiry",
            "Last Call Charges Details", "Voice pack info",
            "Data Balance Enquiry", "Local Network Call",
            "2G Net Balance", "Bsnl balance check ussd codes",
            "Bsnl Internet balance check code",
            "Bsnl (know) own number check code", "Bsnl minute balance check ussd codes",
            "Bsnl FnF number enquiry code", "Bsnl 3G Internet Data Balance check ussd code",
            "Bsnl call detail check code","BSNL USSD code for Astrology Activation: ","BSNL USSD code for Astrology Deactivation:",
            "BSNL USSD code for auto tips Activation:","BSNL USSD code for auto tips deactivation:","BSNL USSD code for beauty tips Activation:",
            "BSNL USSD code for beauty tips deactivation:","BSNL USSD code for Bollywood activation:","BSNL USSD code for Bollywood deactivation:",
            "BSNL USSD code for Cricket activation:","BSNL USSD code for cricket deactivation:","BSNL USSD code for Gandhiji quotes activation:",
            "BSNL USSD code for Gandhiji quotes deactivation:","BSNL USSD code for Geeta Activation:","BSNL USSD code for Geeta deactivation:",
            "BSNL USSD code for General Knowledge activation:","BSNL USSD code for General Knowledge deactivation:","BSNL USSD Code for Gurbani Activation:",
            "BSNL USSD code for gurbani deactivation:","BSNL USSD code for Health Tips activation:","BSNL USSD code for Health Tips deactivation:",
            "BSNL USSD code for History activation:","BSNL USSD code for History Deactivation:","BSNL USSD Code for Mega Pack activation:",
            "BSNL USSD Code for Mega Pack deactivation:","BSNL USSD Code for money matters activation:","BSNL USSD Code for Money matters deactivation:",
            "BSNL USSD Code for Motivational Quotes Activation:","BSNL USSD Code for Motivational Quotes Activation:","BSNL USSD Code for myths Activation:",
            "BSNL USSD code for myths deactivation:","BSNL USSD Code for News activation:","BSNL USSD code for News deactivation:",
            "BSNL USSD Code for power of words activation:","BSNL USSD code for power of words deactivation:","BSNL USSD Code for Ramcharitmanas activation:",
            "BSNL USSD code for ramcharitmanas deactivation:","BSNL USSD code for Sai Baba activation:","BSNL USSD code for Sai Baba deactivation:",
            "BSNL USSD code for Stock activation:","BSNL USSD code for Stock deactivation:","BSNL USSD code for Freedom activation:",
            "BSNL USSD code for Freedom deactivation:","BSNL USSD code for Kollywood activation:","BSNL USSD code for kollywood deactivation:",
            "BSNL USSD code for Mollywood activation:","BSNL USSD code for mollywood deactivation:","BSNL USSD code for Navratri activation:",
            "BSNL USSD code for Navratri deactivation:","BSNL USSD code for Shree Ganesha:","BSNL USSD code for Shree Ganesha:",
            "BSNL USSD code for Shree Krishna activation:","BSNL USSD code for Shree Krishna activation:","BSNL USSD code for Tollywood activation:",
            "BSNL USSD code for Tollywood activation:","BSNL USSD code for Karvachauth activation:","BSNL Ussd code for Karvachauth activation:",
            "BSNL USSD code for Tips of Bride activation:","BSNL USSD code for tips of bride deactivation:","BSNL USSD code for Tips of Groom activation:",
            "BSNL USSD code for tips of groom deactivation:","BSNL USSD code for Sardar Patel activation:","BSNL USSD code for Sardar patel deactivation:",
            "BSNL USSD code for Diwali activation:","BSNL USSD code for diwali deactivation:",
            "BSNL USSD code for Chacha Nehru activation:","BSNL USSD code for Chacha nehru deactivation:",
            "BSNL USSD code for Indira Gandhi activation:","BSNL USSD code for Indira gandhi deactivation:",
            "BSNL USSD code for Bakra-Eid activation:","BSNL USSD code for bakra- eid deactivation:",
            "BSNL USSD code for Christmas activation:","BSNL USSD code for christmas deactivation:"

    };

    /**
     * Codes for row 2, sent under the key ending in 2. The second entry is a dashed phone number
     * rather than a USSD string.
     */
    String[] bsnlCodes = { "*123#", "1800-180-1503",
            "*123*2#", "*123*1#",
            "*123*10#", "*123*5#",
            "*123*9#", "*123*8#",
            "*125#", "*102#",
            "*126#", "*234#",
            "*123*6#", "*123*10#",
            "*123#", "*124#",
            "*222#", "*123*5#",
            "124*6#", "*124#","*124#",
            "*456*21#","*456*22","*456*96#","*456*97#","*456*500#","*456*501#","*456*99#","*456*98#","*456*55#",
            "*456*56#","*456*08#","*456*09#","*456*71#","*456*72#","*456*508#","*456*509#","*456*61#",
            "*456*62#","*456*636#","*456*637#","*456*77#","*456*78#","*456*01#","*456*02#",
            "*456*43#","*456*44#","*456*506#","*456*507#","*456*94#","*456*95#","*456*31#",
            "*456*32#","*456*88#","*456*89#","*456*408#","*456*409#","*456*724#","*456*725#",
            "*456*41#","*456*42#","*456*512#","*456*513#","*456*522#","*456*523#","*456*520#","*456*521#",
            "*456*81#","*456*82#","*456*514#","*456*515#","*456*516#","*456*517#","*456*518#","*456*519#","*456*83#",
            "*456*84#","*456*502#","*456*503#","*456*504#","*456*505#","*456*92#","*456*93#","*456*90#","*456*91#",
            "*456*14#","*456*15#","*456*16#","*456*17#","*456*786#","*456*787#","*456*18#","*456*19#"

    };


    /**
     * Descriptions for row 5, sent under the key ending in 1.
     */
    String[] docomoDescriptions = {"Check Balance",
            "Customer Care No. for Complain", "Check 2G Internet Balance",
            "Activate new services or Internet Packs", "Last 3 recharges",
            "Balance Enquiry", "Validity Check",
            "Service", "Last 3 recharges",
            "Start/Stop Sevices", "Service Request",
            "Daily SMS Count", "Daily Data Check",
            "Daily Call Check", "Prepaid Bill Request", "Special Offers",
            "3G Internet Packs", "GPRS Net Packs",
            "Discount Zone", "Unlimited Music"

    };

    /**
     * Codes for row 5, sent under the key ending in 2.
     */
    String[] docomoCodes = {"*111#", "198",
            "*111*1#", "*141#",
            "*191#", "*191*2#",
            "*191*3#", "*191*4#",
            "*191*5#", "*191*7#",
            "*191*8#", "*191*9*3#",
            "*191*9*4#", "*191*9*5#",
            "*191*9*6#", "*191*9*8#",
            "*141*1#", "*141*4#",
            "*141*8#", "*141*6#"
    };

    boolean flag = false;

    /**
     * Descriptions for row 3's neighbour set; no tap branch in onCreate puts this array into an
     * Intent.
     */
    String[] ideaDescriptions = {"Idea Balance  Check (Main account balance check code)",
            "Idea SIM Customer care number", "Idea SIM complaint number", "Idea Number best offer check (Latest best offer)",
            "Find Idea Phone number (Know mobile no)", "Idea Data balance check code (Idea Data usage check)",
            "Idea Last Recharge Details Check", "Idea Self Care menu",
            "Idea talktime Balance  Check ussd code", "check Idea phone number (Idea Find Own Mobile number check ussd code)",
            "Idea Main Menu ussd code", "Idea Account Balance Check ussd Code",
            "Idea Best Recharge Offer Check USSD Code", "Idea Best Internet Offer Check USSD Code",
            "Idea Last 5 Calls Details Check USSD Code", "Idea Last 3 Recharge Check USSD Code",
            "Idea Emergency (Talktime Loan) Check USSD Code", "Idea My Own Number Check USSD Code",
            "Idea Number check USSD Code", "Idea Last 5 SMS Detail Check USSD Code",
            "Idea Last 5 Data Usage Info Check USSD Code", "Idea Last Recharge Information Check USSD Codes",
            "Idea Tariff Plan Detail Check USSD Codes + Mobile number check", "Start Idea Data Notification",
            "Idea Stop Data Notification", "Idea 3G Internet Pack Detail USSD Codes", "Idea 2G Internet Pack Detail USSD Codes",
            "Idea Zero Rental", "Idea RC26 Internet Data Pack USSD Code", "Idea RC44 Internet Data Pack USSD Code",
            "Idea RC102 Internet Data Pack USSD Code", "Idea RC198 Internet Data Pack USSD Code", "Idea RC249 Internet Data Pack USSD Code",
            "Idea RC347 Internet Data Pack USSD Code", "Idea RC455 Internet Data Pack USSD Code", "Idea RC852 Internet Data Pack USSD Code",
            "Get Idea GPRS Setting", "Idea Zero Rental", "Idea DT Into Check USSD Codes", "Idea Dialer tones USSD Check Code",
            "Idea Dial tones USSD Check Code", "Idea MCI Info Check Code", "Idea VAS Servies Check Code",
            "Idea Store Check USSD Codes", "Idea Festive Days Check USSD Codes", "Idea My mobile number Check Code",
            "Idea Activation Date Check code Check", "Idea BAR Service Check Code", "Idea DND Service Check Code",
            "Idea My Offer and Plans Check USSD Check Code", "Idea Roaming Charges", "RC5 Roaming Pack USSD Code",
            "RC6 Roaming Pack USSD Code", "RC62 Roaming Pack USSD Code", "RC78 Roaming Pack USSD Code", "Idea International Roaming Packs", "Idea Full Talktime Recharge",
            "Idea Local Recharge", "Idea STD Recharge", "Idea Rs.10 talktime balance Credit loan code", "Idea Rs.20 talktime balance Credit loan code",
            "Idea 2G Internet Data MB Loan Code", "Idea 3G Internet Data Loan"

    };

    /**
     * Codes paired with the array above; like it, no tap branch in onCreate sends this array.
     * Several entries end in "and proceed to N" instructions.
     */
    String[] ideaCodes = {"*131*3#", "12345",
            "198", "*121#", "*131*1#",
            "*125#", "*121*4*1*5#",
            "*121*4#", "*131*3#",
            "*131*1#", "*121*4#",
            "*131*3#", "*121#",
            "*122#", "*121*4*1*1#",
            "*121*4*1*5#", "*150*10#",
            "*131*1#", "*121*4*1*4#",
            "*121*4*1*2#", "*121*4*1*3#",
            "*121*4*1*5#", "*121*4*1*6#",
            "*121*4*2*1#", "*121*4*2*2#",
            "*121*4*3*1#", "*121*4*3*2#",
            "*121*4*3*1# and proceed to 1", "*121*4*3*1# and proceed to 2", "*121*4*3*1# and proceed to 3",
            "*121*4*3*1# and proceed to 4", "*121*4*3*1# and proceed to 5", "*121*4*3*1# and proceed to 6", "*121*4*3*1# and proceed to 7", "*121*4*3*1# and proceed to 8",
            "*121*4*3*1# and proceed to 9", "*121*4*3*2# and proceed to 1", "*121*4*3*2# and proceed to 2", "*121*4*4*1#",
            "*121*4*4*2#", "*121*4*4*3#", "*121*4*4*4#", "*121*4*4*5#", "*121*4*5#",
            "*121*4*6*1#", "*121*4*6*2#", "*121*4*6*3#", "*121*4*6*4#", "*121*4*6*5#", "*121*4*6*6#",
            "*121*4*7*1#", "*121*4*7*2#", "*121*4*7*3#", "*121*4*7*4#", "*121*4*7*5#", "*121*4*7*6#",
            "*121*4*8*1#", "*121*4*8*2#", "*121*4*8*3#","*150*10#", "*150*20#", "*150*06#", "*150*333#"
    };

    /**
     * Descriptions for row 3, sent under the key ending in 1. One entry is built with + from two
     * literals, which the compiler joins into a single constant string.
     */
    String[] jioDescriptions = {"Jio Check VAS balance",
            "Check local call minutes Jio", "Jio Deactivate Miss call alert", "Jio Check Latest Balance information",
            "Jio Net Balance Check", "Jio Activate miss call alert (charges apply)",
            "Jio Balance Check", "Jio Deactivate Caller tune in",
            "Jio Activate Caller Tune in (charges apply)", "Jio Special deals and discounts", "packs of hot news, bestsellers," +
            " cricket, news, sports, movie masala, love fun,astrology", "Jio Hot news, my tunes, ringtones",
            "Jio Recharge with scratch card", "Jio Check free SMS balance"};

    /**
     * Codes for row 3, sent under the key ending in 2.
     */
    String[] jioCodes = {"*333*1*4*1#", "*367*2#",
            "*333*3*2*2#", "*333*1*2*1#",
            "*333*1*3*#", "*333*3*2*1#",
            "*367#", "*333*3*1*2#",
            "*333*3*1*1#", "*789#","*123#",
            "*999#","*368#","*367*2#"
    };

    /**
     * Descriptions that no tap branch in onCreate sends.
     */
    String[] loopDescriptions = {"Check Balance",
            "Loop Mobile Customer Care Number", "Local Loop to Loop Calls", "SMS pack Balance"
            , "Free Local Call", "Free STD Balance", "For e-recharge", "Free Loop to other mobile calls",
            "Free Local and National SMS"

    };

    /**
     * Codes paired with the array above, likewise not sent by any tap branch.
     */
    String[] loopCodes = {"*100#", "800",
            "*101#", "*102#",
            "*103#", "*104#",
            "*105#", "*106#",
            "*107#"

    };

    /**
     * Descriptions that no tap branch in onCreate sends.
     */
    String[] mtnlDescriptions = {"Check Balance",
            "Consumer number", "Complaint center  number for GSM", "Check Internet Balance",
            "Know your number", "MTNL Minute balance check code", "MTNL SMS balance check code",
            "MTNL current STV plan details", "MTNL News Pack", "MTNL Breaking news pack",
            "MTNL Political updates", "MTNL latest Sports updates","MTNL gupshup in Bollywood",
            "MTNL MTNL Astrology pack"



    };

    /**
     * Codes paired with the array above, likewise not sent by any tap branch; one entry carries a
     * trailing " 1" after the code.
     */
    String[] mtnlCodes = {"*444#", "1503",
            "1800111503", "*446#",
            "*8888# 1", "*446#",
            "*446#", "*111*2#",
            "*315*1#", "*315*1*1#",
            "*315*1*2#", "*315*1*3#",
            "*315*2#", "*315*3#"

    };



    /**
     * Descriptions for row 4, sent under the key ending in 1.
     */
    String[] relianceDescriptions = {"Balance Check", "Reliance Customer Care number",
            "2G Net Balance", "Special packs", "Caller Tunes", "Free Net",
            "Special packs", "Packs Information", "Activate Caller Tune",
            "Deactivate Caller Tune","GPRS Data Balance", "Missed Call Alert","Reliance Caller Tune Activation Ussd code",
            "Reliance Caller Tune Deactivation Ussd code","Reliance Missed Call Activate Ussd code",
            "Reliance Missed Call Deactivate Ussd code","Reliance Hot News Activation Ussd code","Reliance Best sellers Activation Ussd codes",
            "Reliance Cricket Activation Ussd codes","Reliance News Activation Ussd codes",
            "Reliance Sports Activation Ussd codes","Reliance Movie Masala Activation Ussd codes","Reliance Love Activation Ussd codes",
            "Reliance Fun Activation Ussd codes","Reliance Astrology Activation Ussd codes","Reliance VAS ussd codes",
            "Reliance Balance Check Ussd codes","Reliance Main Internet Data Balance Ussd Codes","Reliance Local Call Balance ussd codes",
            "Reliance 3G Balance Check Ussd Codes","Reliance GPRS Balance Check USSD Codes","Reliance Ussd codes Main Menu (Prepaid)",
            "Reliance Balance Check Ussd codes","Reliance Main Internet Data Balance Ussd Codes","Reliance Caller Tune Ussd codes",
            "Reliance VAS ussd codes","Reliance Local Call Balance ussd codes","Reliance 3G Balance Check Ussd Codes",
            "Reliance GPRS Balance Check USSD Codes","Reliance Customer Care number ussd codes","Reliance Know Own Number (Check Ussd codes)",
            "Reliance Ussd codes Main Menu (Postpaid)","Reliance special deal ussd codes"

    };

    /**
     * Codes for row 4, sent under the key ending in 2. Some entries give two choices joined by "
     * or ".
     */
    String[] relianceCodes = {"*367#", "198",
            "*333*1*3*1#", "*777#",
            "*999#", "*123*099#",
            "*777#", "*123# or *321#",
            "*999#", "*333*3*1*2#",
            "*367*3#", "*333*3*2*1#",
            "*333*3*1*1#","*333*3*1*2#",
            "*333*3*2*1#","*333*3*2*2#",
            "*123#","*123#",
            "*123#","*123#","*123#",
            "*123#","*123#","*123#",
            "*123#","*333*1*4*1#",
            "*367#", "*111*1*3#",
            "*367*2#", "*111*1*3#",
            "*367*3#", "*111#",
            "*367#","*111*1*3#",
            "*999#","*333*1*4*1#",
            "*367*2#", "*111*1*3#",
            "*367*3#", "198",
            "*1#","*222#",
            "*789#"

    };

    /**
     * Descriptions for row 6, sent under the key ending in 1.
     */
    String[] telenorDescriptions = {"Check Balance", "Self Help (Customer Care)",
            "Activate Caller Tune", "Deactivate Caller Tune", "Check SMS Balance",
            "Check My Account, Current Plan Scheme, Offers & Other Services",
            "Check Main Balance & Validity", "Balance Check", "Check your Mobile Number & Activation Date of Sim Card",
            "Recharge your Mobile Number", "Latest Offers","Check USSD Codes of Balance Validity Mobile Number, Recharge Code",
            "Customer Care Number", "Complaint Number","Latest Offers","Check SIM Card Number","Credit Recharge Over USSD Service in Roaming",
            "Product offers & Activation","Missed Call Alerts -MCA-","Direct Recharge","Vas Content (On-mobile)","Facebook Application",
            "Service Activation & De-Activation (Voice Services)","MMS","My Offers","On-Deck Cricket Portal - One97","Friends Chat - Deactivation (Bol India Bol)",
            "Live Astrology - Deactivation (Bol India Bol)","Job Hunt Service -Deactivation (Bol India Bol)","Devotional Service -Deactivation (Bol India Bol)",
            "Mobile Jockey Service -Deactivation (Bol India Bol)","Friends Chat - Activation (Bol India Bol)","Live Astrology - Activation (Bol India Bol)",
            "Job Hunt Service - Activation (Bol India Bol)","Devotional Service - Activation (Bol India Bol)","Mobile Jockey Service - Activation(Bol India Bol)","Hungama (Ringtone portal)",
            "Hungama (Devotional portal)","India Games","Techzone","Hungama","Onmobile Devotional",
            "Hungama WAP Services","Activate Caller Tune","Deactivate Caller Tune"

    };

    /**
     * Codes for row 6, sent under the key ending in 2. A few hold words such as "Pin number" or
     * "Voucher No" in place of digits the user has to enter.
     */
    String[] telenorCodes = {"*363*4#", "*121#",
            "*444#", "*444*9#",
            "*222*2#","*121#",
            "*363*4#", "*222*2#",
            "*222*4#", "*222*Pin number#",
            "*555#", "*123#",
            "121", "198",
            "*234#", "*222*4#",
            "*912*Voucher No#", "*234#",
            "*505#", "*777#", "*123*16 digit PIN#",
            "*321#", "*325#", "*335#",
            "*355#", "*363#",
            "*503#", "*510*1#",
            "*510*2#","*510*3#",
            "*510*5#","*510*6#",
            "*512#","*513#",
            "*515#","*516#","*526#",
            "*527#","*629#","*630#",
            "*631#","*786#","*646#",
            "*444#","*444*9#"

    };
    /**
     * Descriptions that no tap branch in onCreate sends.
     */
    String[] virginDescriptions ={"Virgin Mobile menu", "KSA customer care number",
            "Settings","Get phone settings",
            "Show me my number","Change Virgin Mobile PIN",
            "Balance info after calls","SIM Swap","Manage airtime","Check balance",
            "Voucher recharge","Transfer airtime","*125*MSISDN#",
            "Voice Mail","Bundles"

    };
    /**
     * Codes paired with the array above, likewise not sent by any tap branch.
     */
    String[] virginCodes ={"*100#", "1789",
            "*103#","*103*1#","*103*2#","*103*3#","*103*4#",
            "*103*5#","*102#","*101#","*102* PIN #","*102*2#","*125*MSISDN#"
            ,"*109#","*110#"

    };

    /**
     * Descriptions for row 7, sent under the key ending in 1.
     */
    String[] vodafoneDescriptions = {"Vi Amazing Offers And Deals Check Code", "Vi Customer care",
            "Vi Complaint Number", "Vi Best Offer Check Code", "Vi My Delights Check Code"
            , "Vi My Balance (Vi Balance Check)", "Vi Last 3 Activities Check Code",
            "Vi Last 3 Calls And SMS Check Code", "Vi Last 3 Calls Check Code", "Vi Last 3 SMS Check Code",
            "Vi Last 3 Charges Check Code", "Vi Last 3 Recharges Check Code",
            "Vi Tariff Plan Details Check Code", "Vi My Plan rates Check Code", "Vi Bonus/Promotional balances Check Code",
            "Vi Active Plan - Validity Check Code", "Vi VAS and Services Check Code", "Vi VAS Active on this number Check Code",
            "Vi Activate New VAS on this number Check Code", "Vi Data Plan Check Code", "Vi Active Data Plans Check Code",
            "Vi Data Usage (Vi Internet MB Check)", "Vi Activate New 2G Mobile Internet MB Pack Check Code", "Vi Activate New 3G Mobile Internet MB Pack Check Code",
            "Vi Download Internet Settings Check Code", "Vi Bonus Card Check Code", "Vi Best Offer Check Code",
            "Vi Pay/Recharge via Payback Check Code", "Vi Low Balance Services Check Code", "Vi Account Update Check Code",
            "Vi Alternate Number Details Check Code", "Vi Other Info Check Code","Vi Main Balance Check Code (Vi Balance Check)",
            "Vi Main account Validity Check code (Balance Check)","Vi GPRS (net) Balance Check (Vi Internet MB Balance)","Vi Free Night Minutes Balance",
            "Vi Free SMS Balance Check code","Vi Local and STD call rate check code","Vi Free SMS Balance Check code","Vi USSD code to check Internet Data Usage:",
            "Vi Call Balance Check code (Vi Balance check)"

    };

    /**
     * Codes for row 7, sent under the key ending in 2. A few entries carry extra characters, such
     * as a trailing space or a doubled leading star, so treat them as text and not as ready-made
     * dial strings.
     */
    String[] vodafoneCodes = {"*199*1*7#", "199",
            "9824000198", "*199*1*8#",
            "*111*1*2", "*199*2*1#",
            "*199*2*5#", "**199*2*3#",
            "*199*2*3#", "*199*2*3#",
            "*199*2*5#", "*199*2*5#",
            "*199*1*3# ", "*111*4*1#",
            "*111*4*2#", "*111*4*3#",
            "*111*5#", "*111*5*1#",
            "*111*5*2#", "*111*6#",
            "*111*6*1#", "*111*6*2#",
            "*111*6*3#", "*111*6*4#",
            "*111*6*5#", "*111*7#",
            "*111*8#", "*111*9#",
            "*111*10#", "*111*11#",
            "*111*11*1#","*111*12#",
            "*111*2#","*146#",
            "*111*6*2#","*111*4*2#",
            "*111*4*2#","*111*4*2#",
            "*111*4*2#","*111*6*2#",
            "*141#"

    };

    /**
     * Replaces the default Back handling: super.onBackPressed is never called, so the activity
     * closes only through finish in the ad close callback.
     */
    @Override
    public void onBackPressed() {
        // The launcher icon, this activity, the close listener, an empty string and the back ad
        // type go to the shared InterstitialManager; what it does with the first and fourth
        // arguments is up to the SDK.
        InterstitialManager.getInstance(this)
                .showAdWithListener(
                        R.mipmap.ic_launcher,
                        this,
                        new AdCloseListener() {
                            @Override
                            public void onClosed() {
                                // Runs only when the SDK reports the ad closed, so if the callback
                                // never fires, Back does not close the screen.
                                finish();
                            }
                        },
                        "",
                        AdConfig.backAdType
                );
    }
    /**
     * Same gate as Back but for forward navigation: the Intent is only started from the close
     * callback, using the click ad type in place of the back type.
     */
    private void startWithAd(Intent intent) {
        InterstitialManager.getInstance(this).showAdWithListener(R.mipmap.ic_launcher, this, new AdCloseListener() {
            @Override
            public void onClosed() {
                // The intent is captured from the enclosing parameter, which Java allows because
                // it is effectively final; each call builds its own listener around its own
                // Intent.
                startActivity(intent);
            }
        }, "", AdConfig.clickAdType);
    }
    @Override
    protected void onResume() {
        // super.onResume must run first, as AppCompatActivity requires, before the ad calls below
        // touch the now-visible window.
        super.onResume();

        // adUnitIds index 1 is the banner slot.
        AdConfig.getInstance(this).loadBanner(this, AdConfig.adUnitIds[1], "");

        // Interstitial preloading uses slot 2 and runs on every resume, so returning from the
        // detail screen or an ad asks for a fresh interstitial before the next tap or Back.
        InterstitialManager.getInstance(this).preloadInterstitials(this, AdConfig.adUnitIds[2], "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate is called before any window or view work, as the activity lifecycle
        // requires.
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets FLAG_FULLSCREEN for both flags and mask, which hides the status bar while this
        // window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflates the layout that must contain native_container, rl_anim_header, recyclerview and
        // id_back, all looked up below.
        setContentView(R.layout.hgch__activity_ussd_main);

        // The native ad goes into native_container and uses the same slot index 1 that onResume
        // uses for the banner; the string arguments are passed to the SDK unchanged.
        AdConfig.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.native_container),
                "262626", "1", AdConfig.adUnitIds[1], "");

        // rl_anim_header is handed to AdUtils together with View.INVISIBLE, the visibility value
        // that setupBannerAd is given for the header.
        RelativeLayout relativeLayout = findViewById(R.id.rl_anim_header);
        // The header layout also hosts a banner.
        AdUtils.setupBannerAd(this,relativeLayout, View.INVISIBLE);


        // Stored in a field because the anonymous listener and Runnable below need a Context, and
        // inside them this would refer to the anonymous object rather than the activity.
        context = this;
        recyclerView = findViewById(R.id.recyclerview);
        // The on-screen back icon calls onBackPressed directly, so it follows the same
        // ad-then-finish path as the system Back key.
        backButton = findViewById(R.id.id_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A new list on each onCreate, so after a configuration change the entries are rebuilt
        // rather than carried over.
        sims = new ArrayList<>();

        // Each entry is added in turn; its place in the list is its row index, so moving a line
        // here shifts which arrays a tap sends unless the branches and icons are changed to match.
        SimInfo sim0 = selectedSim = new SimInfo("Airtal");
        sims.add(sim0);
        SimInfo sim = selectedSim = new SimInfo("Aircal");
        sims.add(sim);
        SimInfo sim1 = selectedSim = new SimInfo("BSNI");
        sims.add(sim1);
        SimInfo sim3 = selectedSim = new SimInfo("Jia");
        sims.add(sim3);
        SimInfo sim4 = selectedSim = new SimInfo("Relianae");
        sims.add(sim4);
        SimInfo sim5 = selectedSim = new SimInfo("TATA Docoma");
        sims.add(sim5);
        SimInfo sim6= selectedSim = new SimInfo("Telenar");
        sims.add(sim6);
        SimInfo sim7= selectedSim = new SimInfo("Vi");
        sims.add(sim7);

        // setHasFixedSize tells RecyclerView that item changes will not resize the list view
        // itself, which lets it skip a layout pass; the list here is built once and never edited.
        recyclerView.setHasFixedSize(true);
        // A vertical LinearLayoutManager gives one row per SimInfo, top to bottom, in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Clicks are caught by a RecyclerTouchListener on the RecyclerView rather than by click
        // listeners in the adapter; it reports the tapped view and row position.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The Handler is created on the thread that delivers the click and runs the
                // Runnable 600 ms later on that thread's looper, so navigation waits after the
                // tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Branches are separate ifs, not else-if, but position is final, so at
                        // most one matches. Rows 0 to 7 each have a branch; any other index
                        // matches none and the tap does nothing.
                        if (position == 0) {


                            // Both arrays share one Bundle; the keys take the array's prefix with
                            // suffix 1 for descriptions and 2 for codes, so a tap on row 0 sends
                            // the first key with 27 descriptions and the second with the codes.
                            Bundle bundle = new Bundle();
                            // Passing string array through intent
                            bundle.putStringArray("airtel1", airtelDescriptions);
                            bundle.putStringArray("airtel2", airtelCodes);
                            // Each branch targets the same HGCH_AllSimInfoActivity; only the keys
                            // and arrays differ.
                            Intent activity = new Intent(context, HGCH_AllSimInfoActivity.class);
                            // putExtras copies the Bundle's entries into the Intent's own extras,
                            // so the arrays sit at top level beside the position extra.
                            activity.putExtras(bundle);
                            // The row index goes with the arrays as an int extra named "position".
                            activity.putExtra("position", position);
                            // Handed to the interstitial gate; the detail screen opens only after
                            // the ad's close callback.
                            startWithAd(activity);
                        }
                        // Row 1 sends the first pair defined in the fields, under its own key
                        // prefix.
                        if (position == 1) {

                            Bundle bundle = new Bundle();
                            // Passing string array through intent
                            bundle.putStringArray("aircel1", aircelDescriptions);
                            bundle.putStringArray("aircel2", aircelCodes);
                            Intent activity = new Intent(context, HGCH_AllSimInfoActivity.class);
                            activity.putExtras(bundle);
                            activity.putExtra("position", position);
                            startWithAd(activity);

                        }
                        // Row 2 sends the third pair defined in the fields.
                        if (position == 2) {

                            Bundle bundle = new Bundle();
                            // Passing string array through intent
                            bundle.putStringArray("bsnl1", bsnlDescriptions);
                            bundle.putStringArray("bsnl2", bsnlCodes);
                            Intent activity = new Intent(context, HGCH_AllSimInfoActivity.class);
                            activity.putExtras(bundle);
                            activity.putExtra("position", position);
                            startWithAd(activity);
                        }
                        // Row 3 sends the pair whose codes start with "*333*1*4*1#".
                        if (position == 3) {
                            Bundle bundle = new Bundle();
                            // Passing string array through intent
                            bundle.putStringArray("jio1", jioDescriptions);
                            bundle.putStringArray("jio2", jioCodes);
                            Intent activity = new Intent(context, HGCH_AllSimInfoActivity.class);
                            activity.putExtras(bundle);
                            activity.putExtra("position", position);
                            startWithAd(activity);
                        }
                        // Row 4 sends the pair whose codes start with "*367#".
                        if (position == 4) {

                            Bundle bundle = new Bundle();
                            // Passing string array through intent
                            bundle.putStringArray("reliance1", relianceDescriptions);
                            bundle.putStringArray("reliance2", relianceCodes);
                            Intent activity = new Intent(context, HGCH_AllSimInfoActivity.class);
                            activity.putExtras(bundle);
                            activity.putExtra("position", position);
                            startWithAd(activity);
                        }
                        // Row 5 sends the pair whose codes start with "*111#".
                        if (position == 5) {

                            Bundle bundle = new Bundle();
                            // Passing string array through intent
                            bundle.putStringArray("docomo1", docomoDescriptions);
                            bundle.putStringArray("docomo2", docomoCodes);
                            Intent activity = new Intent(context, HGCH_AllSimInfoActivity.class);
                            activity.putExtras(bundle);
                            activity.putExtra("position", position);
                            startWithAd(activity);
                        }
                        // Row 6 sends the pair whose codes start with "*363*4#".
                        if (position == 6) {

                            Bundle bundle = new Bundle();
                            // Passing string array through intent
                            bundle.putStringArray("telenor1", telenorDescriptions);
                            bundle.putStringArray("telenor2", telenorCodes);
                            Intent activity = new Intent(context, HGCH_AllSimInfoActivity.class);
                            activity.putExtras(bundle);
                            activity.putExtra("position", position);
                            startWithAd(activity);
                        }

                        // Row 7, the last entry in sims, sends the pair whose codes start with
                        // "*199*1*7#"; a ninth entry would need its own branch here.
                        if (position == 7) {

                            Bundle bundle = new Bundle();
                            // Passing string array through intent
                            bundle.putStringArray("vodafone1", vodafoneDescriptions);
                            bundle.putStringArray("vodafone2", vodafoneCodes);
                            Intent activity = new Intent(context, HGCH_AllSimInfoActivity.class);
                            activity.putExtras(bundle);
                            activity.putExtra("position", position);
                            startWithAd(activity);
                        }
                    }
                }, 600);
            }
        }));
        // Eight drawables, one per SimInfo and in the same order, so index 3 is the fourth entry
        // added above.
        icons = new Integer[]{R.drawable.airtel128, R.drawable.aircelhe, R.drawable.bsnlhe,
                R.drawable.jiohe, R.drawable.relincehe, R.drawable.tatadocomohe,
                R.drawable.telenorhe, R.drawable.vodafonehe};
        // The adapter is set last, after the listener and icons exist, so the first bind already
        // has every array it is given.
        adapter = new SimInfoAdapter(this, sims, icons);
        recyclerView.setAdapter(adapter);
    }
}

/*
 * Shows the banks in a vertical RecyclerView by passing names, icons and both number lists to
 * BankListAdapter, which builds the rows. Each array holds eight entries; a new bank needs an
 * entry at the same position in all four, or the rows get out of step.
 */
package tool.video.mobilenumber.callerscreenid.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tool.video.mobilenumber.callerscreenid.R;

/**
 * The list of banks. Names, icons, balance-enquiry (missed call) numbers and customer-care numbers
 * are parallel arrays: the same index is the same bank.
 */
public class BankListFragment extends Fragment {

    public interface Listener {
    }

    /**
     * Public and static, unlike the other three arrays, so code outside the fragment can read the
     * names without an instance.
     */
    public static String[] bankNames = {"State Bank of India", "HDFC Bank", "ICICI Bank",
            "Axis Bank", "Punjab National Bank", "Bank of Baroda", "Canara Bank",
            "Kotak Mahindra Bank"};

    Integer[] bankIcons = {R.drawable.bank_sbi, R.drawable.bank_hdfc, R.drawable.bank_icici,
            R.drawable.bank_axis, R.drawable.bank_pnb, R.drawable.bank_bob, R.drawable.bank_canara,
            R.drawable.bank_kotak};

    /**
     * Numbers are kept as strings so leading zeros survive, as in "09223766666".
     */
    String[] balanceNumbers = {"09223766666", "18002703333", "9594612612",
            "18004195959", "18001802223", "8468001111", "09015483483",
            "18002740110"};

    String[] customerNumbers = {"18001234", "18002026161", "18001080",
            "18604195555", "18001802222", "18002584455", "18004250018",
            "18602662666"};

    public static BankListFragment newInstance() {
        return new BankListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hgch__fragment_bank_list, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.bank_recycler);
        // The RecyclerView lays out no rows until it has a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new BankListAdapter(getActivity(), bankNames, bankIcons,
                balanceNumbers, customerNumbers));
        return view;
    }
}

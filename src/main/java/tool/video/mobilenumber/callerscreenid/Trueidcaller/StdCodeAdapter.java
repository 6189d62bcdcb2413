/*
 * List adapter for STD code rows, showing each code with a leading zero and its city. Like
 * IsdCodeAdapter, it keeps items, the caller's own list of shown rows, and allCodes, a copy made
 * at construction. filter searches that copy by case-insensitive substring on code or city. After
 * refreshing the list, filter shows HGCH_STD_Codes_List.noDataImage when nothing matches. getView
 * reuses row views through a holder stored in each view's tag.
 */
package tool.video.mobilenumber.callerscreenid.Trueidcaller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tool.video.mobilenumber.callerscreenid.R;

public class StdCodeAdapter extends BaseAdapter {
    private ArrayList<StdCode> allCodes;
    /**
     * This is the same list object as the activity's codeList, so clearing it here empties that
     * list too.
     */
    private List<StdCode> items = null;
    Context context;
    LayoutInflater inflater;

    public class StdViewHolder {
        TextView numberText;
        TextView stdCodeText;

        public StdViewHolder() {
        }
    }

    public StdCodeAdapter(Context context, List<StdCode> list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
        this.allCodes = new ArrayList<>();
        this.allCodes.addAll(list);
    }

    @SuppressLint({"DefaultLocale"})
    public void filter(String query) {
        String lowerCase = query.toLowerCase(Locale.getDefault());
        // This first toggle uses the old contents; the check after the rebuild decides what stays
        // on screen.
        if (this.items.isEmpty()) {
            HGCH_STD_Codes_List.noDataImage.setVisibility(View.VISIBLE);
        } else {
            HGCH_STD_Codes_List.noDataImage.setVisibility(View.GONE);
        }
        this.items.clear();
        // An empty query restores every row from the copy.
        if (lowerCase.length() == 0) {
            this.items.addAll(this.allCodes);
        } else {
            for (StdCode stdCode : this.allCodes) {
                // Example: query 22 keeps a row whose code is 22 through this test; query mum
                // keeps a row whose city contains mum through the second test.
                if (stdCode.getStdCode().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    this.items.add(stdCode);
                } else if (stdCode.getCity().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    // A row matching both the code and the city is added once.
                    this.items.add(stdCode);
                }
            }
        }
        notifyDataSetChanged();
        if (this.items.size() < 1) {
            HGCH_STD_Codes_List.noDataImage.setVisibility(View.VISIBLE);
        } else {
            HGCH_STD_Codes_List.noDataImage.setVisibility(View.GONE);
        }
    }

    @Override // android.widget.Adapter
    public StdCode getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The id is the position in the current filtered list, not a database key.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        StdViewHolder stdViewHolder;
        // A row is inflated only when none is recycled, with its holder kept in the tag for later
        // reuse.
        if (view == null) {
            stdViewHolder = new StdViewHolder();
            view = this.inflater.inflate(R.layout.hgch__custom_std_codes, (ViewGroup) null);
            stdViewHolder.numberText = (TextView) view.findViewById(R.id.number_code);
            stdViewHolder.stdCodeText = (TextView) view.findViewById(R.id.std_code);
            view.setTag(stdViewHolder);
        } else {
            stdViewHolder = (StdViewHolder) view.getTag();
        }
        // Codes are shown with a 0 prepended, so a stored code 22 appears as 022.
        stdViewHolder.numberText.setText("0" + this.items.get(i).getStdCode());
        stdViewHolder.stdCodeText.setSelected(true);
        stdViewHolder.stdCodeText.setText(this.items.get(i).getCity());
        return view;
    }
}

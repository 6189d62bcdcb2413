/*
 * List adapter for ISD code rows, showing each entry's code and country. It keeps items, which is
 * the caller's own list and holds the rows shown, and allCodes, a copy made at construction.
 * filter rebuilds items from allCodes by a case-insensitive substring match on code or country,
 * refreshes the list, and toggles HGCH_ISD_Codes_List.noDataImage. getView reuses row views
 * through a holder stored in each view's tag.
 */
package tool.video.mobilenumber.callerscreenid.Trueidcaller;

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

public class IsdCodeAdapter extends BaseAdapter {
    private ArrayList<IsdCode> allCodes;
    private List<IsdCode> items = null;
    Context context;
    LayoutInflater inflater;

    public class IsdViewHolder {
        TextView countryText;
        TextView numberText;

        public IsdViewHolder() {
        }
    }

    public IsdCodeAdapter(Context context, List<IsdCode> list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
        this.allCodes = new ArrayList<>();
        // This copy is the source for every filter, so rows added to the caller's list afterwards
        // are not searched.
        this.allCodes.addAll(list);
    }

    public void filter(String query) {
        String lowerCase = query.toLowerCase(Locale.getDefault());
        // This toggle reflects the list before the rebuild; the check after notifyDataSetChanged
        // sets the final visibility.
        if (this.items.isEmpty()) {
            HGCH_ISD_Codes_List.noDataImage.setVisibility(View.VISIBLE);
        } else {
            HGCH_ISD_Codes_List.noDataImage.setVisibility(View.GONE);
        }
        this.items.clear();
        // An empty query restores every entry from the copy.
        if (lowerCase.length() == 0) {
            this.items.addAll(this.allCodes);
        } else {
            for (IsdCode isdCode : this.allCodes) {
                // Example: query 9 keeps an entry whose code is 91 through this test; query ind
                // keeps a country India through the second test.
                if (isdCode.getCode().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    this.items.add(isdCode);
                } else if (isdCode.getCountry().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    // An entry matching both the code and the country is added once.
                    this.items.add(isdCode);
                }
            }
        }
        notifyDataSetChanged();
        if (this.items.size() < 1) {
            HGCH_ISD_Codes_List.noDataImage.setVisibility(View.VISIBLE);
        } else {
            HGCH_ISD_Codes_List.noDataImage.setVisibility(View.GONE);
        }
    }

    @Override // android.widget.Adapter
    public IsdCode getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The id is the position in the current filtered list, so the same entry's id changes
        // after a filter.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        IsdViewHolder isdViewHolder;
        // A row is inflated only when none is recycled, and its holder goes in the tag so reused
        // rows skip findViewById.
        if (view == null) {
            isdViewHolder = new IsdViewHolder();
            view = this.inflater.inflate(R.layout.hgch__custom_isd_codes, (ViewGroup) null);
            isdViewHolder.numberText = (TextView) view.findViewById(R.id.number_code);
            isdViewHolder.countryText = (TextView) view.findViewById(R.id.country_code);
            view.setTag(isdViewHolder);
        } else {
            isdViewHolder = (IsdViewHolder) view.getTag();
        }
        isdViewHolder.countryText.setSelected(true);
        isdViewHolder.numberText.setText(this.items.get(i).getCode());
        isdViewHolder.countryText.setText(this.items.get(i).getCountry());
        return view;
    }
}

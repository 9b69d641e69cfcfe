/*
 * Shows each Utility's category text in a list row inflated from adapter_qari_list, recycling rows
 * through a ViewHolder kept in the row's tag. The constructor reads the "KHAT" string from the
 * default shared preferences, falling back to "1.ttf", and records a matching font name and avail
 * flag; a value matching none of the checks leaves font null and avail false. getView takes its
 * text size from the static size field, so a change to size reaches every instance on its next
 * bind.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdapterQariList extends ArrayAdapter<Utility> {

    public List<Utility> list_q;
    Context context;
    /**
     * Static and overwritten on every getView call, so it holds the last position bound, which can
     * be any row being drawn rather than a selected one.
     */
    public static int position1 = 0;
    /**
     * Passed to setTextSize on each bind, so it is read as sp; being static, it is shared by every
     * instance of this adapter.
     */
    public static int size = 20;

    private boolean avail = false;

    SharedPreferences sharedPreferences;
    String font;

    public AdapterQariList(Context context, List<Utility> ListCategory) {
        super(context, R.layout.adapter_qari_list, ListCategory);
        list_q = ListCategory;

        // This piece of code to get the saved font type
        this.context = context;
        // Preference
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        String fontType = sharedPreferences.getString("KHAT", "1.ttf");

        if (fontType.equals("\u0627\u0644\u0627\ufffd?\u062a\u0631\u0627\u0636\u064a")) {
            avail = false;
        }
        else if (fontType.equals("1.ttf")){
            avail = true;
            font = "1.ttf";
        }else if (fontType.equals("2.ttf")) {
            avail = true;
            font = "2.ttf";
        }
        else if (fontType.equals("3.ttf")) {
            avail = true;
            font = "3.ttf";
        }
        else if (fontType.equals("4.ttf")) {
            avail = true;
            font = "4.ttf";
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        position1 = position;
        View row = convertView;
        ViewHolder holder;
        // Only a brand-new row needs inflating and a new holder; a recycled convertView already
        // carries its ViewHolder as its tag, which saves repeated findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.adapter_qari_list, parent, false);
            holder = new ViewHolder(row);
            row.setTag(holder);
        }
        else {
            holder = (ViewHolder) row.getTag();
        }
        // list_q is the list also given to super, so the adapter's count matches it and position
        // stays within its bounds.
        holder.tv1.setText(list_q.get(position).getCategory());
        holder.tv1.setTextSize(size);
        return row;
    }

    class ViewHolder {
        TextView tv1;

        public ViewHolder(View v){
            tv1 = v.findViewById(R.id.tv_name_qari);
        }
    }
}

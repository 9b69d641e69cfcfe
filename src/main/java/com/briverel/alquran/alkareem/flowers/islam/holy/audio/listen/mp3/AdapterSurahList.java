/*
 * Lists track names for the surah screen, binding each Utility's track text into a row inflated
 * from adapter_surah and reusing rows through a ViewHolder stored as the tag. Its constructor
 * reads the saved "KHAT" preference, defaulting to "1.ttf", and keeps the matching font name plus
 * an avail flag, which stay null and false when nothing matches. Text size comes from a static
 * field shared by every instance.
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

public class AdapterSurahList extends ArrayAdapter<Utility> {

    public List<Utility> list_s;
    Context context;
    /**
     * Read on every bind and applied in sp, so changing it affects rows only as they are next
     * drawn.
     */
    public static int size = 20;
    /**
     * Replaced with the position of whichever row getView binds last, not necessarily the row the
     * user chose.
     */
    public static int position1 = 0;
    SharedPreferences sharedPreferences;
    String font;
    private boolean avail = false;

    public AdapterSurahList(Context context, List<Utility> ListCategory) {
        super(context, R.layout.adapter_surah, ListCategory);
        list_s = ListCategory;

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
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // attached; otherwise the holder is read back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.adapter_surah, parent, false);
            holder = new ViewHolder(row);
            row.setTag(holder);
        }
        else {
            holder = (ViewHolder) row.getTag();
        }
        // Shows the track name from getTrack, not the category, so items need their track set for
        // the row to have text.
        holder.tv1.setText(list_s.get(position).getTrack());
        holder.tv1.setTextSize(size);
        return row;
    }

    class ViewHolder{
        TextView tv1;
        public ViewHolder(View v) {
            tv1 = v.findViewById(R.id.tv_name_surah);
        }
    }
}

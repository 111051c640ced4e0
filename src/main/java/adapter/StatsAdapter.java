/*
 * Binds StatsItem records to rows of a statistics table: level number, correct count, incorrect
 * count and up to three stars. The text uses a font loaded from the app's assets. The row whose
 * level equals the one stored in Prefs gets black text. As in LevelAdapter, each position is its
 * own view type, so a row view is never reused for another position. There is no click handling;
 * the adapter only displays data.
 */
package adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import data.Prefs;

import db.StatsItem;

import java.util.ArrayList;

import main.R;

public class StatsAdapter extends BaseAdapter {
    Typeface tf;
    private AppCompatActivity ctx;
    private LayoutInflater l_Inflater;
    ArrayList<StatsItem> statsItem;

    public StatsAdapter(AppCompatActivity inContext, ArrayList<StatsItem> results) {
        ctx = inContext;
        statsItem = results;
        // The typeface is loaded once in the constructor and shared by every row. A missing asset
        // file makes createFromAsset throw here.
        tf = Typeface.createFromAsset(inContext.getAssets(), "fonts/font.ttf");
        l_Inflater = LayoutInflater.from(ctx);
    }

    /**
     * Together with getItemViewType returning the position, this gives every row its own type, so
     * star images and colours set for one level never appear on another.
     */
    public int getViewTypeCount() {
        return getCount();
    }

    public int getCount() {
        return statsItem.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getItemViewType(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.item_stats, null);
            holder = new ViewHolder();
            holder.txtlevel = (TextView) convertView.findViewById(R.id.txtlevel);
            holder.txtcorrect = (TextView) convertView.findViewById(R.id.txtcorrect);
            holder.txtincorrect = (TextView) convertView.findViewById(R.id.txtincorrect);
            holder.imgstar1 = (ImageView) convertView.findViewById(R.id.star1);
            holder.imgstar2 = (ImageView) convertView.findViewById(R.id.star2);
            holder.imgstar3 = (ImageView) convertView.findViewById(R.id.star3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.txtlevel.setText(String.valueOf(statsItem.get(position).getLevel()));
            holder.txtcorrect.setText(String.valueOf(statsItem.get(position).getCorrect()));
            // The incorrect count is progress minus correct; for example, progress 8 with 6
            // correct shows 2.
            holder.txtincorrect.setText(String.valueOf(statsItem.get(position).getProgress()-statsItem.get(position).getCorrect()));

            holder.txtlevel.setTypeface(tf);
            holder.txtcorrect.setTypeface(tf);
            holder.txtincorrect.setTypeface(tf);

            // Stars fill from the left, as in LevelAdapter. A count of 0, or any value outside
            // 1..3, leaves the layout's default star images.
            switch (statsItem.get(position).getStars()) {
                case 1:
                    holder.imgstar1.setImageResource(R.drawable.star);
                    break;
                case 2:
                    holder.imgstar1.setImageResource(R.drawable.star);
                    holder.imgstar2.setImageResource(R.drawable.star);
                    break;
                case 3:
                    holder.imgstar1.setImageResource(R.drawable.star);
                    holder.imgstar2.setImageResource(R.drawable.star);
                    holder.imgstar3.setImageResource(R.drawable.star);
                    break;
            }
            // Highlight the row of the current level
            if (Prefs.getlevel(ctx) == statsItem.get(position).getLevel()) {
                // Black is only ever set, never cleared. This holds because rows are not recycled
                // across positions, so other rows keep the layout's colour.
                holder.txtlevel.setTextColor(Color.parseColor("#000000"));
                holder.txtcorrect.setTextColor(Color.parseColor("#000000"));
                holder.txtincorrect.setTextColor(Color.parseColor("#000000"));
            }
        } catch (Exception e) {
            // A binding failure is only logged, and the possibly partial row is still returned.
            e.printStackTrace();

        }

        return convertView;
    }

    /**
     * Caches the row's text and star views and is stored as the row view's tag.
     */
    static class ViewHolder {
        TextView txtlevel,txtcorrect, txtincorrect;
        ImageView imgstar1, imgstar2, imgstar3;
    }
}

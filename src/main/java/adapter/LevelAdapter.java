/*
 * Binds a list of StatsItem records to level tiles: each tile shows the level number, a lock icon
 * when status is 0, up to three stars and a tick once progress reaches 8. A click on an unlocked
 * level that is not finished stores the level through Prefs.setlevel and opens the activity for
 * its current stage. A click on a finished level opens the reset dialog built by resetlevel. A
 * click on a locked level shows how many stars are still needed. The reset dialog zeroes the
 * item's correct count, stars and progress, writes them through DatabaseHandler.updatestats, and
 * then starts the level's first stage.
 */
package adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import data.Data;
import data.Prefs;
import data.Sounds;

import db.DatabaseHandler;
import db.StatsItem;

import java.util.ArrayList;

import main.PicQuizActivity;
import main.PicRiddleActivity;
import main.QuizActivity;
import main.R;
import main.RiddleActivity;
import main.TruefalseActivity;

public class LevelAdapter extends BaseAdapter {
    private AppCompatActivity ctx;
    private LayoutInflater l_Inflater;
    /**
     * The list is held by reference and indexed by position. resetlevel changes the items in it in
     * place, so the rows and the click handlers see those changes without copying.
     */
    ArrayList<StatsItem> statsItem;

    public LevelAdapter(AppCompatActivity inContext, ArrayList<StatsItem> results) {
        ctx = inContext;
        statsItem = results;
        l_Inflater = LayoutInflater.from(ctx);
    }

    // Every row has its own view type, so row views are never reused for another position
    public int getViewTypeCount() {
        return getCount();
    }

    /**
     * Returning the position as the type stays inside the 0..count-1 range that getViewTypeCount
     * declares, which ListView requires.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public int getCount() {
        return statsItem.size();
    }

    /**
     * This returns the position index, not the StatsItem. Code that needs the row's data reads
     * statsItem directly, as getView does.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.item_levels, null);
            holder = new ViewHolder();
            holder.txtlevel = (TextView) convertView.findViewById(R.id.txtlevel);
            holder.lllevel = (LinearLayout) convertView.findViewById(R.id.lllevel);
            holder.imgstar1 = (ImageView) convertView.findViewById(R.id.star1);
            holder.imgstar2 = (ImageView) convertView.findViewById(R.id.star2);
            holder.imgstar3 = (ImageView) convertView.findViewById(R.id.star3);
            holder.imgtick = (ImageView) convertView.findViewById(R.id.imgtick);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding is only printed, and the row view is still returned,
        // possibly half filled.
        try {
            holder.txtlevel.setText(String.valueOf(statsItem.get(position).getLevel()));
            Data.setfont(ctx, holder.txtlevel);


            // A locked row gets the lock icon and no stars, so its star images stay as the layout
            // defines them.
            if (statsItem.get(position).getStatus() == 0) {
                holder.imgtick.setImageResource(R.drawable.iclock);




            } else {
                // The star count fills the star images from the left; for example, 2 fills star1
                // and star2. A value of 0, or anything outside 1..3, leaves all three as in the
                // layout.
                switch (statsItem.get(position).getStars()) {
                    case 0:
                        break;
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


                // Progress of 8 or more marks the level as complete. The click handler uses the
                // same threshold to choose between resuming the level and offering a reset.
                if (statsItem.get(position).getProgress() >= 8) {
                    holder.imgtick.setImageResource(R.drawable.correct); }
            }

            // A new listener is set on every bind and captures the final position, replacing any
            // earlier listener on this view.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sounds.buttonclick(ctx);
                    // Only status 1 counts as unlocked here. Every other status value falls
                    // through to the locked branch with the star message.
                    if (statsItem.get(position).getStatus() == 1) {

                        if (statsItem.get(position).getProgress() < 8) {
                            // Resume the level at the stage given by its progress
                            Prefs.setlevel(ctx,statsItem.get(position).getLevel());
                            // Progress 0..7 selects one of eight stages, in this order: riddle,
                            // true/false, picture quiz, quiz, true/false, picture riddle, riddle,
                            // true/false. A negative progress matches no case, so no activity
                            // starts.
                            switch (statsItem.get(position).getProgress()) {
                                case 0:
                                    ctx.startActivity(new Intent(ctx, RiddleActivity.class));
                                    break;
                                case 1:
                                    ctx.startActivity(new Intent(ctx, TruefalseActivity.class));
                                    break;
                                case 2:
                                    ctx.startActivity(new Intent(ctx, PicQuizActivity.class));
                                    break;
                                case 3:
                                    ctx.startActivity(new Intent(ctx, QuizActivity.class));
                                    break;
                                case 4:
                                    ctx.startActivity(new Intent(ctx, TruefalseActivity.class));
                                    break;
                                case 5:
                                    ctx.startActivity(new Intent(ctx, PicRiddleActivity.class));
                                    break;
                                case 6:
                                    ctx.startActivity(new Intent(ctx, RiddleActivity.class));
                                    break;
                                case 7:
                                    ctx.startActivity(new Intent(ctx, TruefalseActivity.class));
                                    break;
                            }

                        } else
                            resetlevel(statsItem.get(position));
                    } else {
                        // The star total is read from the database on each click. Positions 10-19
                        // need 20 stars, 20-29 need 40, 30-39 need 60 and 40-49 need 80. For
                        // example, position 25 with 33 stars shows "You need 7 more stars".
                        // Positions 0-9 and 50 or higher show no message.
                        int totalstars = new DatabaseHandler(ctx).gettotalstars();
                        if(position>9 && position<20)
                            Toast.makeText(ctx, "You need " + (20 - totalstars) + " more stars to unlock this level", Toast.LENGTH_SHORT).show();
                        if(position>19 && position<30)
                            Toast.makeText(ctx, "You need " + (40 - totalstars) + " more stars to unlock this level", Toast.LENGTH_SHORT).show();
                        if(position>29 && position<40)
                            Toast.makeText(ctx, "You need " + (60 - totalstars) + " more stars to unlock this level", Toast.LENGTH_SHORT).show();
                        if(position>39 && position<50)
                            Toast.makeText(ctx, "You need " + (80 - totalstars) + " more stars to unlock this level", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

        return convertView;
    }

    /**
     * Shows a full-screen dialog with a transparent background that asks whether to restart a
     * cleared level. Only its two buttons can close it.
     */
    public void resetlevel(final StatsItem item) {
        final Dialog dialog1 = new Dialog(ctx, R.style.Theme_Dialog);
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.getWindow().setGravity(Gravity.CENTER);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // feature requests once content has been added.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialog_showad_for_coins);
        // Together with setCancelable(false), this means neither an outside touch nor the back key
        // closes the dialog.
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        TextView text = (TextView) dialog1.findViewById(R.id.text);
        Button btnyes = (Button) dialog1.findViewById(R.id.btnyes);
        Button btnno = (Button) dialog1.findViewById(R.id.btnno);

        // This message replaces whatever text the shared dialog layout holds.
        text.setText("Level already cleared. \nWould you like to reset the level and start again?");
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sounds.buttonclick(ctx);
                dialog1.dismiss();


                DatabaseHandler db = new DatabaseHandler(ctx);
                // The item is the same object held in statsItem, so later clicks on this row read
                // the zeroed progress even before the list is reloaded.
                item.setCorrect(0);
                item.setStars(0);
                item.setProgress(0);
                db.updatestats(item);
                Prefs.setlevel(ctx, item.getLevel());
                // The switch reads the progress that was just reset and uses the same stage
                // mapping as the click handler in getView.
                switch (item.getProgress()) {
                    case 0:
                        ctx.startActivity(new Intent(ctx, RiddleActivity.class));
                        break;
                    case 1:
                        ctx.startActivity(new Intent(ctx, TruefalseActivity.class));
                        break;
                    case 2:
                        ctx.startActivity(new Intent(ctx, PicQuizActivity.class));
                        break;
                    case 3:
                        ctx.startActivity(new Intent(ctx, QuizActivity.class));
                        break;
                    case 4:
                        ctx.startActivity(new Intent(ctx, TruefalseActivity.class));
                        break;
                    case 5:
                        ctx.startActivity(new Intent(ctx, PicRiddleActivity.class));
                        break;
                    case 6:
                        ctx.startActivity(new Intent(ctx, RiddleActivity.class));
                        break;
                    case 7:
                        ctx.startActivity(new Intent(ctx, TruefalseActivity.class));
                        break;

                }
            }
        });
        // "No" closes the dialog and leaves the level's stats unchanged.
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sounds.buttonclick(ctx);
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }


    /**
     * Holds the views looked up once per inflated row. The holder is stored as the row's tag, so
     * later binds skip findViewById.
     */
    static class ViewHolder {
        TextView txtlevel;
        ImageView imgstar1, imgstar2, imgstar3, imgtick;

        LinearLayout lllevel;
    }
}

/*
 * Shows the level grid in three columns, backed by the stats rows read from DatabaseHandler, and
 * scrolls it near the level saved in Prefs. Both onCreate and onResume reload the rows and build a
 * new LevelAdapter, so changes made on other screens show on return. Each load then runs getstars,
 * which writes unlock status into the loaded items and into the database.
 */
package main;

import adapter.LevelAdapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import data.Prefs;

import db.DatabaseHandler;
import db.StatsItem;

import java.util.ArrayList;

public class LevelActivity extends AppCompatActivity {
GridView list;
    LevelAdapter levelAdapter ;
    ArrayList<StatsItem> statsItem;
    DatabaseHandler db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);
        overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
        list=findViewById(R.id.list);
list.setNumColumns(3);
        db=new DatabaseHandler(this);
        statsItem= db.getStatItems();
        levelAdapter=new LevelAdapter(this, statsItem);
        list.setAdapter(levelAdapter);
        // Level 10 selects position 7, so the saved level sits near the top of the grid; levels 1
        // to 3 leave the grid at its start.
        if(Prefs.getlevel(getApplicationContext())>3)
        list.setSelection(Prefs.getlevel(getApplicationContext())-3);
        getstars();

    }

    // Unlocks each further block of ten levels for every 20 stars earned in total
    public void getstars(){
// The checks are cumulative: with 45 stars, indices 10 to 29 are set, and every block reached is
// written again on each call. Once 80 stars are reached, the list must hold at least 50 items.
int count=db.gettotalstars();
        if(count>=20){
            for(int i=10;i<20;i++)
            {
                statsItem.get(i).setStatus(1);
                db.updatestats(statsItem.get(i));
            }


        }
        if(count>=40){
            for(int i=20;i<30;i++)
            {
                statsItem.get(i).setStatus(1);
                db.updatestats(statsItem.get(i));
            }


        }
        if(count>=60){
            for(int i=30;i<40;i++)
            {
                statsItem.get(i).setStatus(1);
                db.updatestats(statsItem.get(i));
            }


        }
        if(count>=80){
            for(int i=40;i<50;i++)
            {
                statsItem.get(i).setStatus(1);
                db.updatestats(statsItem.get(i));
            }


        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        DatabaseHandler db = new DatabaseHandler(this);
        statsItem= db.getStatItems();
        levelAdapter=new LevelAdapter(this, statsItem);
        list.setAdapter(levelAdapter);
        if(Prefs.getlevel(getApplicationContext())>3)
        list.setSelection(Prefs.getlevel(getApplicationContext())-3);
        getstars();
    }
}

/*
 * Lists the sets of one Class 9 category, or the saved bookmarks, in a single RecyclerView.
 * onCreate reads the bookmarks once and gives each of the six category buttons, through showSets,
 * a fixed database path and an adapter. All six adapters are built over the same list. So each
 * click first empties that list, shows its own adapter, and lets the database callback refill the
 * list and notify that adapter. The bookmark button puts a new adapter over the one bookmarks
 * list, and onPause writes that list back. The deletion test shows that a row deleted there is
 * gone from what onPause writes.
 */
package com.dorlafen.e_pariksha;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlafen.e_pariksha.Adapters.Class9.BookmarkAdapter9;
import com.dorlafen.e_pariksha.Adapters.Class9.GridAdapter9Fa1;
import com.dorlafen.e_pariksha.Adapters.Class9.GridAdapter9Fa2;
import com.dorlafen.e_pariksha.Adapters.Class9.GridAdapter9Fa3;
import com.dorlafen.e_pariksha.Adapters.Class9.GridAdapter9Fa4;
import com.dorlafen.e_pariksha.Adapters.Class9.Sets_long_adapter9;
import com.dorlafen.e_pariksha.Adapters.Class9.Sets_long_adapter9T1;
import com.dorlafen.e_pariksha.Models.QuestionModel;
import com.dorlafen.e_pariksha.Models.SetsLongModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Class 9 sets of the category whose button is pressed, or the bookmarked questions.
 * Bookmarks are kept in SharedPreferences as JSON and stored again on pause, so deletions last.
 */
public class MainActivity extends Activity {
    /**
     * Shared by all six set adapters, so it only ever holds the category last loaded.
     */
    ArrayList<SetsLongModel> list = new ArrayList<>();
    /**
     * Read from JSON with "[]" as the default, so a first run starts with an empty list rather
     * than a missing one.
     */
    List<QuestionModel> bookmarks;
    RecyclerView recyclerView;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        preferences = getSharedPreferences("bookmarks", MODE_PRIVATE);
        // The anonymous TypeToken subclass keeps the element type, so Gson builds QuestionModel
        // objects instead of generic maps.
        bookmarks = new Gson().fromJson(preferences.getString("bookmarks", "[]"),
                new TypeToken<List<QuestionModel>>() {
                }.getType());

        // Each adapter is made once here and reused on every click of its button.
        showSets(R.id.sets_long, "SetsLong", new Sets_long_adapter9(list, this));
        showSets(R.id.sets_long_t1, "SetsLongT1", new Sets_long_adapter9T1(list, this));
        showSets(R.id.fa1, "FA1", new GridAdapter9Fa1(list, this));
        showSets(R.id.fa2, "FA2", new GridAdapter9Fa2(list, this));
        showSets(R.id.fa3, "FA3", new GridAdapter9Fa3(list, this));
        showSets(R.id.fa4, "FA4", new GridAdapter9Fa4(list, this));

        findViewById(R.id.bookmarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new adapter each time, but always over the same bookmarks list that onPause
                // saves.
                recyclerView.setAdapter(new BookmarkAdapter9(bookmarks));
            }
        });
    }

    // The button shows its adapter over the shared list, then refills the list from Class9/category.
    private void showSets(int buttonId, final String category, final RecyclerView.Adapter<?> adapter) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptied before the adapter is swapped in, so the new adapter never shows rows
                // from the previous category while the query runs.
                list.clear();
                recyclerView.setAdapter(adapter);

                FirebaseDatabase.getInstance().getReference("Class9").child(category)
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                // Cleared again so that a response arriving after another click
                                // replaces the list rather than appending to it.
                                list.clear();
                                // One row per child node; a missing or childless category leaves
                                // the list empty.
                                for (DataSnapshot set : snapshot.getChildren()) {
                                    list.add(set.getValue(SetsLongModel.class));
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                // The list was already emptied on click, so a failed query shows
                                // no rows, only this message.
                                Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause, not only when the activity ends.
        preferences.edit().putString("bookmarks", new Gson().toJson(bookmarks)).apply();
    }
}

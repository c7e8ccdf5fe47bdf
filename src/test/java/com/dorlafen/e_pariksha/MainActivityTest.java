/*
 * Robolectric tests that drive MainActivity through its buttons against a database file that setUp
 * writes. Each test starts signed out. The database used here answers within the click itself, so
 * the rows are there as soon as the RecyclerView is laid out.
 */
package com.dorlafen.e_pariksha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlafen.e_pariksha.authentication.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Same order as the button ids in eachSetButtonListsItsOwnCategory, which pairs them by index.
     */
    static final String[] CATEGORIES = {"SetsLong", "SetsLongT1", "FA1", "FA2", "FA3", "FA4"};
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // FirebaseAuth here is a static single instance, so a sign-in from another test would
        // otherwise carry over.
        FirebaseAuth.getInstance().signOut();
        // Each category's keys out of order, so that its rows show the key order.
        List<String> nodes = new ArrayList<>();
        for (String category : CATEGORIES) {
            nodes.add(String.format("\"%1$s\": {\"b\": {\"setNo\": \"%1$s 2\", \"setSize\": \"2 KB\", \"url\": \"http://x/%1$s/2.pdf\"}, "
                    + "\"a\": {\"setNo\": \"%1$s 1\", \"setSize\": \"1 KB\", \"url\": \"http://x/%1$s/1.pdf\"}}", category));
        }
        File database = File.createTempFile("database", ".json");
        Files.write(database.toPath(), ("{\"Class9\": {" + String.join(", ", nodes) + "}}").getBytes());
        // A system property lasts for the whole JVM. Setting it in every setUp undoes the change
        // made by unreadableDatabaseShowsItsReasonAndNoRows.
        System.setProperty("firebase.database", database.getPath());
    }

    private void start() {
        // setup runs create, start and resume, so the click listeners are wired before any click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private RecyclerView click(int button) {
        activity.findViewById(button).performClick();
        return rows();
    }

    // Lays the list out, so that its rows are children.
    private RecyclerView rows() {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // Rows become children only after layout. measure(0, 0) passes UNSPECIFIED, and the 480 x
        // 800 box leaves room for both rows.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView;
    }

    private String text(RecyclerView recyclerView, int row, int view) {
        return ((TextView) recyclerView.getChildAt(row).findViewById(view)).getText().toString();
    }

    @Test
    public void eachSetButtonListsItsOwnCategory() {
        start();
        int[] buttons = {R.id.sets_long, R.id.sets_long_t1, R.id.fa1, R.id.fa2, R.id.fa3, R.id.fa4};
        for (int i = 0; i < buttons.length; i++) {
            RecyclerView recyclerView = click(buttons[i]);
            assertEquals(2, recyclerView.getChildCount());
            assertEquals(CATEGORIES[i] + " 1", text(recyclerView, 0, R.id.setNo));
            assertEquals("1 KB", text(recyclerView, 0, R.id.setSize));
            assertEquals(CATEGORIES[i] + " 2", text(recyclerView, 1, R.id.setNo));
        }
    }

    @Test
    public void downloadAsksForLoginThenOpensTheSet() {
        start();
        RecyclerView recyclerView = click(R.id.fa2);
        recyclerView.getChildAt(1).findViewById(R.id.download_btn).performClick();
        // Signed out, the download starts LoginActivity with no url extra.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(login.getStringExtra("url"));

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.email)).setText("a@b.c");
        ((EditText) loginActivity.findViewById(R.id.password)).setText("secret");
        // The sign-in Task here completes inside the call, so finish has run by the time
        // performClick returns.
        loginActivity.findViewById(R.id.login).performClick();
        assertTrue(loginActivity.isFinishing());

        // Now signed in, the same row opens PdfViewerActivity with row 1's url.
        rows().getChildAt(1).findViewById(R.id.download_btn).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://x/FA2/2.pdf", pdf.getStringExtra("url"));
    }

    @Test
    public void deletedBookmarkIsGoneAfterPause() {
        // commit writes synchronously, so the bookmarks are stored before onCreate reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("bookmarks", Context.MODE_PRIVATE).edit()
                .putString("bookmarks", "[{\"question\": \"Q1\", \"answer\": \"A1\"}, {\"question\": \"Q2\", \"answer\": \"A2\"}]")
                .commit();
        start();
        RecyclerView recyclerView = click(R.id.bookmarks);
        assertEquals(2, recyclerView.getChildCount());
        assertEquals("A2", text(recyclerView, 1, R.id.answer));

        recyclerView.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        // Runs onPause, which writes the list that is left after deleting Q1.
        controller.pause();
        String stored = activity.getSharedPreferences("bookmarks", Context.MODE_PRIVATE).getString("bookmarks", null);
        assertFalse(stored.contains("Q1"));
        assertTrue(stored.contains("Q2"));
    }

    @Test
    public void unreadableDatabaseShowsItsReasonAndNoRows() {
        start();
        assertEquals(2, click(R.id.sets_long).getChildCount());
        // The next query fails to open the file. NoSuchFileException's message is the path, so the
        // toast shows "missing.json".
        System.setProperty("firebase.database", "missing.json");
        // Zero rows because the click empties the list before the query fails.
        assertEquals(0, click(R.id.fa1).getChildCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.json"));
    }
}

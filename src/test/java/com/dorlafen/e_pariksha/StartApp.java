/*
 * Starts MainActivity as a launch would and walks its view tree depth-first. It prints the text of
 * every TextView, buttons included, one per line. No button is clicked, so no set list is loaded.
 */
package com.dorlafen.e_pariksha;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part: launches MainActivity, as the launcher would, and prints the screen's texts. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        print(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView());
    }

    private void print(View view) {
        // Buttons extend TextView, so their labels print here; other containers recurse in child
        // order.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

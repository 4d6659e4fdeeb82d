/*
 * Builds the About screen, clicks each of four views in turn and checks that every click starts an
 * ACTION_VIEW intent whose data is the page at the same array index.
 */
package com.rallerel.enne.fartsoundjoke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void viewsOpenHomeAndContactPages() {
        About activity = Robolectric.buildActivity(About.class).setup().get();
        // Each view pairs by index with pages; getNextStartedActivity removes one intent per
        // click, so both arrays must keep the same order and length.
        int[] views = {R.id.textCompany, R.id.imageLogo, R.id.textUrl, R.id.textContact};
        String[] pages = {"http://www.devstudio.example", "http://www.devstudio.example",
                "http://www.devstudio.example", "http://www.devstudio.example/contact-us/"};
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
    }
}

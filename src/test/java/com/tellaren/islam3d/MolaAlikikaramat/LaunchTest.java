/*
 * Starts the app from the launch intent that the package manager resolves from the manifest, not
 * from a named class. It then checks that the result is MainActivity and that its four home
 * buttons carry the expected labels in order.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does: the manifest's launcher entry, set up as an activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
    @Test
    public void launcherOpensHomeScreenWithItsFourButtons() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(MainActivity.class, home.getClass());
        // Parallel arrays: label i belongs to button id i.
        String[] words = {"Start reading", "Index", "Go to page", "Bookmarks"};
        int[] ids = {R.id.start_read_book_btn, R.id.index_page_btn, R.id.go_to_btn, R.id.bookmark_btn};
        for (int i = 0; i < ids.length; i++) {
            Button button = home.findViewById(ids[i]);
            // Prints each label to the test output.
            System.out.println("Home screen button: " + button.getText());
            assertEquals(words[i], button.getText().toString());
        }
    }
}

/*
 * Launches the main activity under Robolectric and prints its action bar title, then each
 * dashboard button's text on its own line. It asserts nothing, so it fails only if startup throws
 * or an id does not name a Button.
 */
package melvimex.secret.code.zong;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host here: starts the launcher activity, MainActivity, under Robolectric and prints
 * what the dashboard shows. Run with `mvn -B -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        for (int id : new int[]{R.id.bt_frag_dashboard_samsung, R.id.bt_frag_dashboard_rate,
                R.id.bt_frag_dashboard_help, R.id.bt_frag_dashboard_more}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
    }
}

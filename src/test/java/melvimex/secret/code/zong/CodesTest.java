/*
 * Drives the codes screen under Robolectric. Setup clicks the dashboard's codes button and idles
 * the main looper, so the interstitial's posted close runs and the codes fragment lands in
 * main_layout; it then keeps that fragment's view and list. Helpers read a laid-out row's text,
 * tap its copy button and read the clipboard's first item. The tests check the 19 rows and the
 * list's fitted height, that copy taps alternate between copying at once and copying after the
 * interstitial, the copy with no interstitial loaded, and the share intent.
 */
package melvimex.secret.code.zong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodesTest {
    private MainActivity activity;
    private View screen;
    private ListView list;

    @Before
    public void openCodes() {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.bt_frag_dashboard_samsung).performClick();
        // Without this the fragment is not yet attached, and getView() below would throw on null,
        // because the codes screen opens only after the interstitial's close runs on the looper.
        idle();
        screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_layout).getView();
        list = screen.findViewById(R.id.listViewSamSung);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int position, int id) {
        // position indexes laid-out child views, not adapter items; every row can be reached only
        // because the list is sized tall enough to lay out all 19.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private void tapCopy(int position) {
        list.getChildAt(position).findViewById(R.id.imageButtonCopy).performClick();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip gives null until something is copied, so call this only after a copy.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void listShowsEveryCodeSizedToItsRows() {
        assertEquals(19, list.getChildCount());
        assertEquals("*222#", text(0, R.id.code));
        assertEquals("Check Balance", text(0, R.id.detail));
        assertEquals("Dial *101*< add 15 digit Code> press #", text(18, R.id.code));
        assertEquals("Card Recharge", text(18, R.id.detail));
        // Expected height: each of the 19 rows is inflated afresh and measured with 0 specs, which
        // mean UNSPECIFIED, so it takes its natural height. There are 18 dividers between 19 rows,
        // so rows of 48 px with 1 px dividers would give 19*48 + 18 = 930.
        int rows = 0;
        for (int i = 0; i < 19; i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(0, 0);
            rows += row.getMeasuredHeight();
        }
        assertEquals(rows + 18 * list.getDividerHeight(), list.getLayoutParams().height);
        ViewGroup rectangle = screen.findViewById(R.id.rectanguler_container);
        // The rectangle ad is added in code as its container's first child, while the Google
        // banner is found by its own layout id.
        assertTrue(rectangle.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(screen.findViewById(R.id.adView) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void copyCopiesOddTapsAndAfterTheInterstitialOnEvenTaps() {
        // The first tap overall is odd, so it copies and toasts at once, with no idle.
        tapCopy(0);
        assertEquals("*222#", clipboard());
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());

        // The second tap, here on another row, is even: taps are counted across rows, and this one
        // shows the interstitial first.
        tapCopy(2);
        idle();
        // Even after idle runs the ad's close, the clipboard still holds the first code; row 2's
        // copy lands only once the looper's clock moves on, here by 100 ms.
        assertEquals("*222#", clipboard());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("*102*3#", clipboard());
        // One toast per completed copy.
        assertEquals(2, ShadowToast.shownToastCount());

        // The third tap is odd again, so row 1 copies at once.
        tapCopy(1);
        assertEquals("*102#", clipboard());
    }

    @Test
    public void evenTapWithNoInterstitialLoadedCopiesAtOnce() {
        tapCopy(0);
        // Measuring the list inflates new rows, and the newest row's interstitial is not loaded.
        SamSungFragment.justifyListViewHeightBasedOnChildren(list);
        // This tap is even, but with no interstitial loaded it copies at once, without idling.
        tapCopy(1);
        assertEquals("*102#", clipboard());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void sendSharesTheRowsCode() {
        list.getChildAt(1).findViewById(R.id.imageButtonSend).performClick();
        // getNextStartedActivity consumes the queued intent; the action is checked as ACTION_SEND
        // itself, so the button starts the share directly rather than through a chooser.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("*102#", intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}

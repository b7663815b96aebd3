/*
 * Exercises the dashboard activity under Robolectric. Each test starts from an activity built
 * through a controller, which is kept so that pause and resume can be driven later. The
 * interstitial classes used here load at once and post their close to the main looper, so tests
 * idle the looper to let actions gated on the ad finish. openCodesThroughAd spends the loaded ad
 * to reach the paths with none loaded. shown() runs pending fragment transactions before reading
 * main_layout, and assertStarted consumes the next started intent, so the checks see committed
 * state in order.
 */
package melvimex.secret.code.zong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The market page of this package, opened both by the rate button and by the exit dialog's
     * neutral button.
     */
    private static final String MARKET = "market://details?id=melvimex.secret.code.zong";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FragmentManager fm;

    @Before
    public void start() {
        // setup() carries the activity through create, start and resume, so an interstitial is
        // already loaded when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fm = activity.getSupportFragmentManager();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // Commits are asynchronous; without executing them, the lookup would see the state from
        // before the last click or back press.
        fm.executePendingTransactions();
        return fm.findFragmentById(R.id.main_layout);
    }

    private void assertStarted(String action, String data) {
        // Returns null when nothing was started, which fails here with a NullPointerException
        // rather than an assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    /** Opens the codes screen through the loaded interstitial, which leaves none loaded. */
    private void openCodesThroughAd() {
        click(R.id.bt_frag_dashboard_samsung);
        idle();
        // Guards what callers rely on: after this, gated actions run without an ad until a new one
        // is loaded.
        assertFalse(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void startShowsDashboard() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Zong Codes", activity.getSupportActionBar().getTitle());
        assertEquals("Zong Codes", toolbar.getTitle());
        int[] buttons = {R.id.bt_frag_dashboard_samsung, R.id.bt_frag_dashboard_rate,
                R.id.bt_frag_dashboard_help, R.id.bt_frag_dashboard_more};
        String[] words = {"Codes", "Rate Us", "Help", "More Apps"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(words[i], ((Button) activity.findViewById(buttons[i])).getText().toString());
        }
        // No fragment is attached at start; screens go into main_layout only when opened.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.main_layout)).getChildCount());
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        // The activity requests an interstitial during startup, so the first gated action shows an
        // ad.
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void codesWaitForTheLoadedInterstitialToClose() {
        click(R.id.bt_frag_dashboard_samsung);
        // The click only shows the ad; the fragment is committed from the ad's close, which has
        // not run yet.
        assertNull(shown());
        idle();
        assertTrue(shown() instanceof SamSungFragment);
    }

    @Test
    public void helpOpensAtOnceWithNoInterstitialLoaded() {
        openCodesThroughAd();
        // With no ad loaded, help opens synchronously, so no idle is needed.
        click(R.id.bt_frag_dashboard_help);
        Fragment help = shown();
        assertTrue(help instanceof HelpFragment);
        // A fresh interstitial is loaded by the time help is shown, so the next gated action shows
        // an ad again.
        assertTrue(activity.mInterstitialAd.isLoaded());
        ViewGroup view = (ViewGroup) help.getView();
        // The help text is the first child of the fragment's view.
        assertEquals(activity.getString(R.string.help_text), ((TextView) view.getChildAt(0)).getText().toString());
        ViewGroup banner = view.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void reopeningReturnsToTheStackedEntry() {
        openCodesThroughAd();
        click(R.id.bt_frag_dashboard_help);
        idle();
        // The freshly loaded interstitial is shown by this click, so the screen opens only after
        // idling lets its close run.
        click(R.id.bt_frag_dashboard_samsung);
        idle();
        // Codes and then help were stacked, yet one entry remains: reopening codes returns to its
        // existing entry instead of pushing a third.
        assertEquals(1, fm.getBackStackEntryCount());
        assertTrue(shown() instanceof SamSungFragment);
    }

    @Test
    public void rateViewsTheMarketPage() {
        click(R.id.bt_frag_dashboard_rate);
        // The intent is queued right after the click, with no idle, so rating is not held back by
        // the interstitial.
        assertStarted(Intent.ACTION_VIEW, MARKET);
    }

    @Test
    public void moreAppsViewsTheDeveloperPage() {
        click(R.id.bt_frag_dashboard_more);
        // Compared as a raw string, so the data must match character for character, spaces
        // included.
        assertStarted(Intent.ACTION_VIEW, "https://play.google.com/store/apps/developer?id=Sample Dev Studio");
    }

    @Test
    public void backPopsTheOpenScreen() {
        openCodesThroughAd();
        // With a screen open, back pops it instead of asking to exit, leaving an empty back stack.
        activity.onBackPressed();
        assertNull(shown());
        assertEquals(0, fm.getBackStackEntryCount());
    }

    @Test
    public void backOnDashboardShowsTheInterstitialThenTheExitDialog() {
        // With an ad loaded, back on the dashboard shows the interstitial first; no dialog exists
        // until its posted close runs.
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dashboard stays empty behind the dialog.
        assertNull(shown());
    }

    @Test
    public void backOnDashboardWithNoInterstitialAsksAtOnce() {
        openCodesThroughAd();
        // The first back pops the codes screen; the second, on the dashboard with no ad loaded,
        // shows the dialog at once.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitDialogButtons() {
        // Exit() builds and shows the dialog directly, bypassing both back and the ad.
        activity.Exit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit?", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Do you really want to exit.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Dialog button clicks reach their listeners through messages on the main looper, so each
        // press needs an idle before its effect is checked.
        idle();
        assertStarted(Intent.ACTION_VIEW, MARKET);

        activity.Exit();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative only dismisses: the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.Exit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemClosesTheDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false skips the open animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the menu item's action as a tap would, reaching the navigation listener that closes
        // the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_codes, 0);
        // The close slides; a frame drawn after the slide's time ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void optionsMenuIsInflatedFromMenuMain() {
        // The toolbar's options menu is built from a posted invalidate, so it stays empty until
        // the looper runs.
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.nav_codes) != null);
    }

    @Test
    public void removeFragmentPopsOnlyAboveThreeEntries() {
        // Four empty entries, committed here and executed together just below.
        for (int i = 0; i < 4; i++) {
            fm.beginTransaction().addToBackStack(null).commit();
        }
        fm.executePendingTransactions();
        // 4 entries is above 3, so it pops one and returns true.
        assertTrue(activity.removeFragment());
        fm.executePendingTransactions();
        assertEquals(3, fm.getBackStackEntryCount());
        // 3 is not above 3, so it returns false and pops nothing.
        assertFalse(activity.removeFragment());
        fm.executePendingTransactions();
        assertEquals(3, fm.getBackStackEntryCount());
    }

    @Test
    public void resumeRequestsAnInterstitial() {
        openCodesThroughAd();
        // Pausing and resuming requests a new interstitial, replacing the one spent opening codes.
        controller.pause().resume();
        assertTrue(activity.mInterstitialAd.isLoaded());
    }
}

/*
 * Dashboard screen whose buttons either swap fragments into main_layout or open store pages. The
 * samsung and help buttons share one interstitial: a click stores its choice in CHK and shows the
 * ad if it is loaded, and the ad's close callback then opens the matching fragment. A back press
 * on an empty back stack also goes through the ad, which sets isBackPressed so the close callback
 * opens the exit dialog instead. addMainFragment keys back stack entries by fragment class name,
 * so each fragment class has at most one entry at a time.
 */
package melvimex.secret.code.zong;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Button samsung, rate, help, more;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Set only when a back press showed the interstitial. onAdClosed reads it first and clears it.
     */
    boolean isBackPressed;
    /**
     * Records which button showed the ad: 0 for samsung, 1 for help. onAdClosed reads it only when
     * isBackPressed is false.
     */
    int CHK;
    private AdView adView;
    private AdView adView_rectanguler;
    private InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        samsung = findViewById(R.id.bt_frag_dashboard_samsung);
        rate = findViewById(R.id.bt_frag_dashboard_rate);
        help = findViewById(R.id.bt_frag_dashboard_help);
        more = findViewById(R.id.bt_frag_dashboard_more);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        adView = new AdView(this, getResources().getString(R.string.placement_id_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The back-press check comes first, so closing an ad opened by back leads to the
                // exit dialog even though CHK still holds the last button choice.
                if (isBackPressed) {
                    isBackPressed = false;
                    Exit();
                } else if (CHK == 0) {
                    addMainFragment(SamSungFragment.newInstance());
                } else if (CHK == 1) {
                    addMainFragment(HelpFragment.newInstance());
                }
            }
        });

        samsung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CHK = 0;
                // When no ad is ready, the fragment opens at once and a new load starts, so a
                // later click may show the ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    addMainFragment(SamSungFragment.newInstance());
                    // This path reloads after the fragment is added. After an ad is shown, the
                    // next load comes from onResume.
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CHK = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    addMainFragment(HelpFragment.newInstance());
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent playintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=melvimex.secret.code.zong"));
                startActivity(playintent);
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Allintent = new Intent(Intent.ACTION_VIEW);
                Allintent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample Dev Studio"));
                startActivity(Allintent);
            }
        });
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // Counts the entries that addMainFragment pushed. With none left, back leads toward exit
        // instead of popping a fragment.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // The flag is set after show(), but onAdClosed only fires once the user closes the
                // ad, so it sees the flag.
                isBackPressed = true;
            } else
                Exit();

        } else if (count > 0) {
            super.onBackPressed();
        }
    }

    /**
     * Pops one entry only while more than three are stacked. For example, with 4 entries it pops
     * to 3 and returns true, and with 3 it returns false.
     */
    public boolean removeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if ((fm != null) && fm.getBackStackEntryCount() > 3) {
            fm.popBackStack();
            return true;
        }
        return false;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Every drawer item only closes the drawer. Returning true marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void addMainFragment(Fragment fragment) {

        String backStateName = fragment.getClass().getName(); //Select Destination Dynamically

        //Find Existing Fragment
        FragmentManager manager = getSupportFragmentManager();
        // With flag 0, this pops everything above the entry with this name and keeps that entry on
        // top. For example, with the stack [SamSungFragment, HelpFragment], adding a
        // SamSungFragment pops HelpFragment and returns true, so the new instance is never used.
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped) {

            //Adding Transaction
            FragmentTransaction ft = manager.beginTransaction();
            // replace removes whatever is in main_layout, so only one dashboard fragment shows at
            // a time.
            ft.replace(R.id.main_layout, fragment);
            ft.addToBackStack(backStateName);
            // Allows the commit even after the activity's state is saved, as can happen when it
            // runs from the ad's close callback.
            ft.commitAllowingStateLoss();
        }
    }


    public void Exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit?");
        builder.setMessage("Do you really want to exit.");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Calls the superclass's back handling directly, so this override and its dialog
                // are not entered again. finishAffinity then ends every activity in this task; it
                // is the call the JELLY_BEAN requirement covers.
                MainActivity.super.onBackPressed();
                finishAffinity();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        builder.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent playintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=melvimex.secret.code.zong"));
                startActivity(playintent);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    protected void onResume() {
        // Starts a new load whenever none is ready, including after a shown ad is closed. The ad
        // must be loaded again before isLoaded can return true.
        if (!mInterstitialAd.isLoaded()) {
            mInterstitialAd.loadAd(adRequest);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in onCreate before the activity goes away.
        adView.destroy();
        super.onDestroy();
    }

    // Instance state is deliberately not saved.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}

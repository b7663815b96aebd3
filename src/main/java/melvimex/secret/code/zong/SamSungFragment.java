/*
 * Shows a fixed list of dial codes and SMS instructions, each paired with a description, through
 * SamsungAdapter. The list is stretched to the full height of its rows so it can sit in a
 * scrolling parent. onCreateView also adds a rectangle banner to rectanguler_container, loads the
 * banner declared in the layout and loads an interstitial of its own. getData supplies the rows,
 * and justifyListViewHeightBasedOnChildren must run after the adapter is set.
 */
package melvimex.secret.code.zong;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class SamSungFragment extends Fragment {
    MainActivity mMainActivity;

    public static SamSungFragment newInstance() {

        return new SamSungFragment();
    }

    ListView samsungListView;
    private InterstitialAd interstitialAd;
    SamsungAdapter samsungAdapter;
    private AdView adView_rectanguler;
    private AdView adView;
    AdRequest adRequest;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.samsungse, container, false);
        // SamsungAdapter casts its context to Activity to inflate rows and uses it to start share
        // intents, so the host activity is passed on to it.
        mMainActivity = (MainActivity) getActivity();
        samsungListView = v.findViewById(R.id.listViewSamSung);
        samsungAdapter = new SamsungAdapter(mMainActivity, R.layout.samsung_adapter, getData());
        samsungListView.setAdapter(samsungAdapter);
        // Must follow setAdapter, because the helper returns early when the list has no adapter.
        justifyListViewHeightBasedOnChildren(samsungListView);

        // The rectangle banner is kept in a field so onDestroyView can release it.
        adView_rectanguler = new AdView(mMainActivity, getResources().getString(R.string.placement_id_rectanguler), AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer_rectanguler = v.findViewById(R.id.rectanguler_container);
        adContainer_rectanguler.addView(adView_rectanguler);
        adView_rectanguler.loadAd();

        // This banner comes from the layout itself, unlike the rectangle one, which is built in
        // code.
        com.google.android.gms.ads.AdView mAdView = v.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mMainActivity);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(adRequest);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Only the rectangle banner built in code is destroyed here.
        adView_rectanguler.destroy();
        super.onDestroyView();
    }

    /**
     * Builds 19 entries in display order. The first argument is the code that the adapter shows,
     * copies and shares, and the second is its description.
     */
    private ArrayList<SamsungDataProvider> getData() {
        ArrayList<SamsungDataProvider> samsungList = new ArrayList<>();

        samsungList.add(new SamsungDataProvider("*222#", "Check Balance"));
        samsungList.add(new SamsungDataProvider("*102#", "Check Internet MBs"));
        samsungList.add(new SamsungDataProvider("*102*3#", "Check SMS"));
        samsungList.add(new SamsungDataProvider("Send empty msg to 911", "Advance Balance"));
        samsungList.add(new SamsungDataProvider("send 'mobile no.amount' to 999(i.e 03121234567.amount)and confirm by Y", "Balance Share"));
        samsungList.add(new SamsungDataProvider("Send 'All' (Set Modle i.e) 'Samsung' to 5800", "Internet settings"));
        samsungList.add(new SamsungDataProvider("*Send P' to 102#", "Check Minutes"));
        samsungList.add(new SamsungDataProvider("*8#", "Check SIM Number"));
        samsungList.add(new SamsungDataProvider("*6464*4#", "Get Free Facebook"));
        samsungList.add(new SamsungDataProvider("Send 'Y' to 3733", "SIM Put Offers"));
        samsungList.add(new SamsungDataProvider("Dial *247# to subscribe", "Free WhatsApp Offer"));
        samsungList.add(new SamsungDataProvider("You can call 310 from your Zong number 24/7.", "Zong Customer Care"));
        samsungList.add(new SamsungDataProvider("*345*907#", "Djuice Download offer"));
        samsungList.add(new SamsungDataProvider("From a Zong mobile number , Type an SMS PUK mobile number to 380", "How to unblock SIM Puk Code / Pin Code"));
        samsungList.add(new SamsungDataProvider("Dial 230 or send SUB to 230", "Activate Zong Dial Tune"));
        samsungList.add(new SamsungDataProvider("Send UNSUB to 230", "De-activate Zong Dial Tune"));
        samsungList.add(new SamsungDataProvider("Send Sub to 6226", "Activate Zong Missed Call Alerts"));
        samsungList.add(new SamsungDataProvider("Send Unsub to 6226", "De-Activate Zong Missed Call Alerts"));
        samsungList.add(new SamsungDataProvider("Dial *101*< add 15 digit Code> press #", "Card Recharge"));


        return samsungList;
    }

    // Sizes the list to the summed height of all rows so it can sit inside a scrolling parent.
    public static void justifyListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }
        // Sums the measured height of every row. For example, three rows of 48 px with a 2 px
        // divider give 144 + 2 × 2 = 148 px, since n rows have n − 1 dividers between them.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null makes the adapter inflate a new row on every call. In SamsungAdapter
            // each inflation also replaces its interstitial.
            View listItem = adapter.getView(i, null, listView);
            // UNSPECIFIED lets each row report the height it wants without a parent limit.
            listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        // The list came from an inflated layout, so it already has layout params whose height can
        // be overwritten.
        ViewGroup.LayoutParams par = listView.getLayoutParams();
        par.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(par);
        // Asks for a new layout pass, so the new height takes effect.
        listView.requestLayout();
    }
}

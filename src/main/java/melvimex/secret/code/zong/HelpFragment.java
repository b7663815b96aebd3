/*
 * Inflates the help layout and puts a 50-dp-high banner into its banner_container. The banner is
 * created and loaded in onCreateView and destroyed in onDestroyView, so it lives only as long as
 * the fragment's view.
 */
package melvimex.secret.code.zong;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

public class HelpFragment extends Fragment {

    MainActivity mMainActivity;

    public static HelpFragment newInstance() {

        return new HelpFragment();
    }

    private AdView adView_rectanguler;
    private AdView adView;

    private InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_help, container, false);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mMainActivity = (MainActivity) getActivity();

        adView = new AdView(mMainActivity, getResources().getString(R.string.placement_id_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = v.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        return v;
    }

    @Override
    public void onDestroyView() {
        // Relies on onCreateView having run, since that is the only place adView is set.
        adView.destroy();
        super.onDestroyView();
    }



}

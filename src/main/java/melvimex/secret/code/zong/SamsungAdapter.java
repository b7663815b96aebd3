package melvimex.secret.code.zong;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

/**
 * Binds each code and description to a row and handles copy and share. Copy clicks alternate with
 * an interstitial.
 */
public class SamsungAdapter extends ArrayAdapter<SamsungDataProvider> {
    private Context context;
    private int layoutResourceId;
    private ArrayList<SamsungDataProvider> data = new ArrayList<SamsungDataProvider>();
    private ClipData myClip;
    private ClipboardManager myClipboard;
    private InterstitialAd interstitialAd;
    /**
     * Counts Copy clicks across all rows of this adapter, not per row.
     */
    int flag = 0;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    private AdView adView_rectanguler;
    private AdView adView;
    // Code of the row whose copy click showed the interstitial; copied once it is dismissed.
    private String pendingCode;

    public SamsungAdapter(Context context, int layoutResourceId, ArrayList<SamsungDataProvider> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View row = convertView;
        final ViewHolder holder;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();

            holder.Code = row.findViewById(R.id.code);
            holder.Detail = row.findViewById(R.id.detail);
            holder.Copy = row.findViewById(R.id.imageButtonCopy);
            holder.Send = row.findViewById(R.id.imageButtonSend);

            row.setTag(holder);


            // Runs only when a row is inflated, not when one is recycled. Each new row destroys and
            // replaces interstitialAd and its listener, and every Copy click uses the latest one.
            myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAd(context, context.getResources().getString(R.string.placement_id_interstitial));
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {// Interstitial dismissed callback
                    // The copy runs 100 ms after dismissal on the looper of the thread that
                    // delivered the callback.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Copy the code shortly after the ad is closed
                            String text = pendingCode != null ? pendingCode : holder.Code.getText().toString();
                            myClip = ClipData.newPlainText("text", text);
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(getContext(), "Code Copied", Toast.LENGTH_SHORT).show();

                        }
                    }, 100);
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });


        } else {

            holder = (ViewHolder) row.getTag();

        }


        // Recycled rows are rebound here with fresh text and new listeners, so clicks read the
        // row's current code.
        final SamsungDataProvider item = data.get(position);

        holder.Code.setText(item.getCode());
        holder.Detail.setText(item.getDetail());

        holder.Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks 1, 2, 3, 4 copy, show the ad, copy, show the ad. On an even click with no
                // ad loaded, the code is copied at once.
                flag = flag + 1;
                // Every second copy click shows a loaded interstitial instead of copying directly
                if (flag % 2 == 0 && interstitialAd.isAdLoaded()) {
                    // Stored before show() so the dismiss callback copies this row's code
                    // rather than the code of the row that created the ad.
                    pendingCode = holder.Code.getText().toString();
                    interstitialAd.show();
                } else {
                    // Starts a load when none is loaded so an ad may be ready by the next even click.
                    if (!interstitialAd.isAdLoaded()) {
                        interstitialAd.loadAd();
                    }
                    String text = holder.Code.getText().toString();
                    myClip = ClipData.newPlainText("text", text);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(getContext(), "Code Copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(android.content.Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, holder.Code.getText().toString());

                // The context is used as an Activity (see the cast above), so no new-task flag is
                // set on the intent.
                context.startActivity(mIntent);

            }
        });

        return row;

    }

    /**
     * Kept as the row tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView Code, Detail;
        ImageView Copy, Send;
    }

}

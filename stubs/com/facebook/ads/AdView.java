// Stand-in for the Facebook Audience Network SDK: a banner is a plain, empty view of the ad's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        int height = (int) (size.height * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Empty here; the SDK requests a banner ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}

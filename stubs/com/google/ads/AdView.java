// Stand-in for the ad library's banner view, an ad service that is not rebuilt here: a plain grey
// strip that shows where the banner stands. It loads and shows no ads.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumHeight((int) (size.height * density));
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}

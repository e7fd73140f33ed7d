// Stand-in for the ads SDK's banner view (not the real SDK): loading an ad shows a plain
// placeholder banner; nothing is fetched.
package C0;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class f_2 extends FrameLayout {
    public e_2 size;
    public String adUnitId;

    public f_2(Context context) {
        super(context);
    }

    public final void setAdSize(e_2 size) {
        this.size = size;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad: shows the placeholder banner in the set size. */
    public final void a(d_2 request) {
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        // No size throws NullPointerException; the real SDK throws IllegalStateException.
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.round(size.height * getResources().getDisplayMetrics().density)));
    }
}

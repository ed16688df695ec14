package app.feed;

import android.widget.ImageView;

import app.data.StringHelper;

public class NearbyPage extends BaseNearbyPage {



    public NearbyPage(int x) {
        super(x);
    }

    @Override
    public void build() {
        super.build();
        iconView.setPadding(scanSize / 7, scanSize / 7, scanSize / 7,scanSize / 7);//set some padding
    }

    @Override
    public String getXKey() {
        return StringHelper.decrypt("");
    }

    @Override
    public String getYKey() {
        return StringHelper.decrypt("");
    }
}

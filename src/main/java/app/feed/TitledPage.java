package app.feed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import c.b.k.o;

import app.data.StringHelper;

import me.underworld.helaplugin.R;

public abstract class TitledPage extends Page {
    public ViewGroup rootView;
    public ViewGroup contentView;
    public CloseListener closeListener;

    public void onCloseClick(View view) {
        hide();
        if (closeListener != null)
            closeListener.onClose();
    }

    public abstract String getTitle();

    public String getCloseText() {
        return resources.getString(android.R.string.ok);
    }

    public abstract void loadContent();

    public abstract int getContentLayout();

    public void setTitle(String title) {
        ((TextView) rootView.findViewById(R.id.hl_page_title)).setText(title);

    }

    @Override
    public void build() {
        rootView = inflate(R.layout.hl_page);
        rootView.setBackgroundColor(resources.getColor(R.color.hl_white));

        TextView titleView = rootView.findViewById(R.id.hl_page_title);
        titleView.setTextColor(resources.getColor(R.color.colorPrimaryDark));
        titleView.setText(getTitle());


        TextView closeView = rootView.findViewById(R.id.hl_page_close);
        closeView.setText(getCloseText());
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        closeView.setOnClickListener(this::onCloseClick);

        rootView.findViewById(R.id.hl_page_head).setBackgroundColor(resources.getColor(R.color.hl_head));


        contentView = inflate(getContentLayout());
        try {
            loadContent();
        } catch (Exception ignore) {

        }
        ((ViewGroup) rootView.findViewById(R.id.hl_page_container)).addView(contentView);


        int statusBarHeight = o.i_2.e(context);

        statusBarHeight += (int) resources.getDimension(R.dimen.hl_head_status_extra);
        rootView.findViewById(R.id.hl_page_head_status).getLayoutParams().height = statusBarHeight;
        View head = rootView.findViewById(R.id.hl_page_head);
        int headHeight = statusBarHeight + (int) resources.getDimension(R.dimen.hl_head_content_height);
        head.getLayoutParams().height = headHeight;
        head.requestLayout();
        views.add(rootView);
    }

    public interface CloseListener {
        void onClose();
    }
}

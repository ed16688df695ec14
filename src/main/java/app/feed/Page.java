package app.feed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.HLVM;

/**
 * A part of the overlay: build() makes its views once, show() puts them on the overlay.
 */
public abstract class Page {
    public Context context = HLVM.activity;
    public Resources resources = GL.resources;
    public List<View> views = new ArrayList<>();

    public abstract void build();

    public static View inflateLayout(int layout, Context context) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    public ViewGroup inflate(int layout) {
        return (ViewGroup) inflateLayout(layout, context);
    }

    public void show() {
        if (views.isEmpty()) build();
        for (View view : views) {
            if (view.getParent() == null) HLVM.getInstance().overlay.addView(view);
            view.setVisibility(View.VISIBLE);
            view.bringToFront();
        }
        HLVM.getInstance().onPageShown(this);
    }

    public void hide() {
        for (View view : views) view.setVisibility(View.GONE);
    }

    public boolean isShown() {
        return !views.isEmpty() && views.get(0).getVisibility() == View.VISIBLE && views.get(0).getParent() != null;
    }
}

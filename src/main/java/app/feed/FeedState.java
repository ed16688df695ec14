package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import app.data.StringHelper;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter editor laid over a page: its fields go to and from a filter's JSON; save hands it to stateListener.
 */
public abstract class FeedState {
    public enum FilterTag { LEVEL_MIN, LEVEL_MAX, IV_MIN, IV_MAX, ATK_MIN, ATK_MAX, DEF_MIN, DEF_MAX, STA_MIN, STA_MAX }

    public interface StateListener {
        void onStateChanged(FeedState state);
    }

    public Activity activity;
    public FrameLayout container;
    public Context context;
    public Resources resources = GL.resources;
    public ViewGroup rootView;
    public Picker numberPicker;
    public StateListener stateListener;

    // A number picker whose setValue takes the offset from its minimum
    public static class Picker extends NumberPicker {
        public Picker(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setValue(int offset) {
            super.setValue(getMinValue() + offset);
        }
    }

    public abstract int getLayoutRes();

    public void attach(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
        this.context = activity;
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(getLayoutRes(), container, false);
        rootView.setVisibility(View.GONE);
        container.addView(rootView);
        numberPicker = rootView.findViewById(R.id.hl_ff_np);
    }

    public void attachViews() {
        bindViews();
    }

    public void bindViews() {
        numberPicker.setOnValueChangedListener((picker, oldValue, newValue) -> applyPickerValue(picker));
        rootView.findViewById(R.id.hl_ff_save).setOnClickListener(v -> {
            hide();
            stateListener.onStateChanged(this);
        });
    }

    public void updateEnabledState() {
    }

    public void saveState(JSONObject state) throws JSONException {
        state.put(StringHelper.decrypt(""), ((EditText) rootView.findViewById(R.id.hl_ff_name_edit)).getText().toString());
    }

    public void restoreState(JSONObject state) {
        ((EditText) rootView.findViewById(R.id.hl_ff_name_edit)).setText(state.optString(StringHelper.decrypt("")));
    }

    public void reset(String name) {
        ((EditText) rootView.findViewById(R.id.hl_ff_name_edit)).setText(name);
    }

    public void applyPickerValue(View v) {
        refreshLabels();
    }

    public void refreshLabels() {
    }

    public void show() {
        numberPicker.setVisibility(View.GONE);
        updateEnabledState();
        refreshLabels();
        rootView.setVisibility(View.VISIBLE);
        rootView.bringToFront();
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }
}

package app.data;

import android.location.Address;
import android.widget.SearchView;

/**
 * A place search whose suggestions show each place's name.
 */
public class PlainSearchTask extends SuggestionTask {
    public PlainSearchTask(SearchView searchView) {
        super(searchView);
    }

    @Override
    public String getText(Address address) {
        return address.getFeatureName();
    }
}

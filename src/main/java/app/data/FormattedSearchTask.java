/*
 * Turns each geocoder address into suggestion text by joining all its address lines with commas,
 * for SuggestionTask's result rows.
 */
package app.data;

import android.location.Address;
import android.widget.SearchView;

/**
 * A place search whose suggestions show each address's lines.
 */
public class FormattedSearchTask extends SuggestionTask {
    public FormattedSearchTask(SearchView searchView) {
        super(searchView);
    }

    @Override
    public String getText(Address address) {
        StringBuilder text = new StringBuilder();
        // getMaxAddressLineIndex is inclusive and is -1 when the address has no lines, so the loop
        // is skipped and the text is empty.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) text.append(", ");
            text.append(address.getAddressLine(i));
        }
        return text.toString();
    }
}

package app.feed;

import android.view.View;

import c.b.k.o;

import app.data.StringHelper;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HeaderFeedFilter extends FeedFilter {

    public JSONObject headerItem;
    public int secondIndex = -1;
    public int firstIndex = -1;

    public HeaderFeedFilter(FeedsPage feedsPage) {
        super(feedsPage);
    }


    @Override
    public void bindItemView(View itemView, int position, JSONObject item) {
        boolean headerItem = position <= o.i_2.c();
        View editButton = itemView.findViewById(R.id.hl_feeds_item_edit);
        editButton.setTag(position - 1);
        editButton.setVisibility(headerItem && position != 0 ? View.VISIBLE : View.INVISIBLE);
        View btnDelete = itemView.findViewById(R.id.hl_feeds_item_delete);
        btnDelete.setTag(position - 1);
        btnDelete.setVisibility(headerItem && position != 0 ? View.VISIBLE : View.INVISIBLE);

        super.bindItemView(itemView, position, item);
    }

    @Override
    public JSONObject getItem(int position) {
        try {
            return position == 0 ? headerItem : itemsArray.getJSONObject(position - 1);
        } catch (JSONException ignore) {
            return null;
        }
    }

    @Override

    public void saveEdit(int editingItemPosition, int first, int second) {
        if (editingItemPosition >= o.i_2.c()) {
            try {
                headerItem.put(StringHelper.decrypt(""), first);
                headerItem.put(StringHelper.decrypt(""), second);
                firstIndex = first;
                secondIndex = second;
                GL.putString(getFeedKey(), first + StringHelper.decrypt("") + second);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            super.saveEdit(editingItemPosition, first, second);
        }
    }

    @Override
    public int getItemCount() {
        return itemsArray.length() + 1;
    }


   public abstract String getFeedKey();

    public abstract JSONObject createHeaderItem() throws JSONException;

    @Override
    public JSONObject getItemAt(int index) {
        return cachedItems.get(index + 1);
    }

    public void loadItems() {
        String str = GL.getString(getCategory(), null);
        if (str != null)
            try {
                itemsArray = new JSONArray(str);
            } catch (JSONException e) {

            }
        if (itemsArray == null)
            itemsArray = new JSONArray();

        cachedItems.clear();
        for (int i = 0; i < itemsArray.length(); i++) cachedItems.add(null);
        try {
            String editStr = GL.getString(getFeedKey(), StringHelper.decrypt(""));
            String[] indexes = editStr.split(StringHelper.decrypt(""));
            firstIndex = Integer.valueOf(indexes[0]);
            secondIndex = Integer.valueOf(indexes[1]);
            headerItem = createHeaderItem();
            cachedItems.add(null);
        } catch (JSONException ignore) {
        }
    }

    public void reloadItems() {

        JSONObject oldHeader = cachedItems.get(0);
        String str = GL.getString(getCategory(), null);
        if (str != null)
            try {
                itemsArray = new JSONArray(str);
            } catch (JSONException e) {

            }
        if (itemsArray == null)
            itemsArray = new JSONArray();
        cachedItems.clear();
        for (int i = 0; i < itemsArray.length(); i++) cachedItems.add(null);
        cachedItems.add(0, oldHeader);


    }


}

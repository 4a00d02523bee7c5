/*
 * Volley success listener that turns a category-list response into entries for the category
 * screen. It reads the top-level "data" array and builds one CategoryList.Data per element from
 * its id, name, thumb and size. Each entry is appended to the activity's categories list in array
 * order, and then the activity's onCategoriesLoaded hook runs once.
 */
package app.selrolin;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norbedor.maker.police.uniform.photoeditor.main.AllSuit_CategoryActivity;
import norbedor.maker.police.uniform.photoeditor.model.CategoryList;

public final class CategoryLoadCallback implements Response.Listener<String> {
    public final AllSuit_CategoryActivity activity;

    public CategoryLoadCallback(AllSuit_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        AllSuit_CategoryActivity categoryActivity = this.activity;
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            int length = jsonArray.length();
            int i = 0;
            while (i < length) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CategoryList.Data data = new CategoryList.Data();
                data.id = jsonObject.getString("id");
                data.name = jsonObject.getString("name");
                data.thumb = jsonObject.getString("thumb");
                data.size = jsonObject.getInt("size");
                categoryActivity.categories.add(data);
                i++;
            }
            // Runs only if every element parsed. A JSONException from a missing key or a wrong
            // type skips this call and leaves the entries added before the failure in the list.
            AllSuit_CategoryActivity.onCategoriesLoaded(categoryActivity);
        } catch (JSONException ignored) {
        }
    }
}

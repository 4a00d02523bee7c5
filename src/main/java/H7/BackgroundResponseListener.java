/*
 * Parses the background list response into the activity's backgrounds and then shows them in two
 * lists. Each element of the top-level "data" array becomes a BackgroundList.Data holding its
 * name, thumb and image strings, and is appended in array order.
 */
package H7;

import adapters.BackgroundAdapter;

import com.android.volley.Response;

import norbedor.maker.police.uniform.photoeditor.edit.ShuitBackgroundActivity;
import norbedor.maker.police.uniform.photoeditor.model.BackgroundList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundResponseListener implements Response.Listener<String> {
    public final ShuitBackgroundActivity activity;

    public BackgroundResponseListener(ShuitBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        // A JSON error stops parsing at that element. Entries added before it stay in the list,
        // and the dialog and adapters below are still set.
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BackgroundList.Data data = new BackgroundList.Data();
                data.name = jsonObject.getString("name");
                data.thumb = jsonObject.getString("thumb");
                data.image = jsonObject.getString("image");
                this.activity.backgrounds.add(data);
            }
        } catch (JSONException ignored) {
        }
        // The header list names the backgrounds, the background list shows their thumbnails.
        this.activity.loadingDialog.dismiss();
        // Both adapters read the same activity.backgrounds list, so the two lists show the same
        // entries in the same order.
        this.activity.headerRecycler.setAdapter(new BackgroundAdapter(this.activity, true));
        this.activity.backgroundRecycler.setAdapter(new BackgroundAdapter(this.activity, false));
    }
}

/*
 * Parses the sticker server's reply and appends each entry's image field to the activity's sticker
 * list. Then it has the activity show the stickers.
 */
package listeners;

import com.android.volley.Response;

import norbedor.maker.police.uniform.photoeditor.edit.EditImageActivity;
import norbedor.maker.police.uniform.photoeditor.model.Sticker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StickerResponseListener implements Response.Listener<String> {
    public final EditImageActivity activity;

    public StickerResponseListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        // On a JSONException, entries parsed before it stay in the list, later ones are dropped,
        // and populateStickers still runs.
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                Sticker.Data data = new Sticker.Data();
                data.image = jsonArray.getJSONObject(i).getString("image");
                // Entries are appended without clearing, so earlier contents of the list remain.
                this.activity.stickerDataList.add(data);
            }
        } catch (JSONException ignored) {
        }
        EditImageActivity.populateStickers(this.activity);
    }
}

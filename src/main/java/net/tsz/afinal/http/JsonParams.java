/*
 * Parses a JSON response envelope into four string fields and caches the last parse. fromJson is
 * the entry point: it returns the stored instance while the same string is passed again and builds
 * a new one otherwise, so callers share that object.
 */
package net.tsz.afinal.http;

import com.solrifen.service.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {
    private static JsonParams jsonParams;
    private static String mJson;
    private String status;
    private String data;
    private String state;
    private String msg;

    private JsonParams(String json) {
        L.i("Json", "from json = " + json);
        try {
            // When the top level has a non-null "json" key, the fields come from that nested
            // object, e.g. {"json":{"status":"1",...}}; otherwise they come from the top level.
            JSONObject jsonObject = !new JSONObject(json).isNull("json") ? new JSONObject(json).getJSONObject("json") : new JSONObject(json);
            if (jsonObject == null) {
                L.e("Json", "please check the json data format.");
                return;
            }
            this.status = jsonObject.getString("status");
            this.data = jsonObject.getString("data");
            this.state = jsonObject.getString("state");
            this.msg = jsonObject.getString("msg");
        } catch (JSONException e) {
            // A malformed string or any missing key resets all four fields to these defaults,
            // overwriting any already read.
            L.e(e.getMessage());
            this.status = "0";
            this.state = "0";
            this.msg = "";
            this.data = "";
        }
    }

    public synchronized static JsonParams fromJson(String json) {
        if (json == null) {
            throw new RuntimeException("ths json be is empty.");
        }
        if ((jsonParams == null) || (mJson == null) || (!mJson.equals(json))) {
            jsonParams = new JsonParams(json);
        }
        mJson = json;
        return jsonParams;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}

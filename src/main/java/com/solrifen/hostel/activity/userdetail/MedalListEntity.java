/*
 * Parses a JSON array of medal records into serializable entities, each holding three URL strings;
 * getMedalList builds new instances, so any instance, even an empty one, can serve as the parser.
 */
package com.solrifen.hostel.activity.userdetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *　　>>>         Description   : 学生档案勋章基本信息实体类
 */

public class MedalListEntity implements Serializable {

    private String url;
    private String urlLlogo;
    private String urlSlogo;

    //取出json对象中名为jsonPoint的数组，转换成勋章实体列表，缺失或为null的字段取空字符串
    public List<MedalListEntity> getMedalList(JSONObject jsonObject, String jsonPoint) throws JSONException {
        List<MedalListEntity> obj = new ArrayList<>();
        JSONObject jo;
        MedalListEntity pl;
        // Throws JSONException if the key is absent or its value is not an array; an empty array
        // gives an empty list.
        JSONArray jsa = jsonObject.getJSONArray(jsonPoint);

        for (int i = 0, size = jsa.length(); i < size; i++) {
            // A non-object element throws here, so no partial list is returned.
            jo = jsa.getJSONObject(i);
            pl = new MedalListEntity();
            // isNull is true for a missing key or a JSON null, so each of the three fields ends up
            // non-null.
            pl.setUrlLlogo(jo.isNull("urlLlogo") ? "" : jo.getString("urlLlogo"));
            pl.setUrlSlogo(jo.isNull("urlSlogo") ? "" : jo.getString("urlSlogo"));
            pl.setUrl(jo.isNull("url") ? "" : jo.getString("url"));
            obj.add(pl);
        }
        return obj;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlSlogo(String urlSlogo) {
        this.urlSlogo = urlSlogo;
    }

    public void setUrlLlogo(String urlLlogo) {
        this.urlLlogo = urlLlogo;
    }

}

/*
 * Posts the name/value pairs to the url through DataFromServer on a background thread and reports
 * only whether a reply arrived: null for either failure string and an empty string otherwise. The
 * reply text is logged but not returned. No onPostExecute is defined here, so callers override it
 * to react to the outcome.
 */
package com.daltelio.clip.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.daltelio.clip.bean.CatagroriesBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ViewJson extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private ArrayList<NameValuePair> nameValuePair;

    private ArrayList<CatagroriesBean> arr_danhmuc;
    private CatagroriesBean danhmuc;
    private String url;

    public ViewJson(ArrayList<NameValuePair> nameValuePair,
                       Activity act, String url) {

        this.nameValuePair = nameValuePair;
        this.activity = act;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        DataFromServer dfs = new DataFromServer(activity);

        String result = dfs.getDataFromServer(nameValuePair, url);
        Log.d("test2", result);
        if (result.equals("not_connection")
                || result.equals("not_connect_to_server")) {
            return null;
        } else {
            // The empty string marks success; the server's reply text is dropped.
            return "";
        }

    }


}

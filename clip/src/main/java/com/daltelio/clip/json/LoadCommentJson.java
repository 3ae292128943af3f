/*
 * Fetches one page of comments off the UI thread and parses them into CommentBean objects. Before
 * the request, a cancelable "Loading..." dialog is shown on the given activity. The background
 * step posts the name/value pairs to the url through DataFromServer, maps its two failure strings
 * to null and otherwise parses the JSON reply. onPostExecute then dismisses the dialog. Callers
 * subclass the task and override onPostExecute, calling super first so the dialog is closed before
 * they use the list.
 */
package com.daltelio.clip.json;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.daltelio.clip.bean.CommentBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoadCommentJson extends AsyncTask<Void, Void,ArrayList<CommentBean>> {
    /**
     * Created in onPreExecute, so it stays null until the task has been executed.
     */
    public ProgressDialog mProgressDialog;
    private Activity activity;
    private ArrayList<NameValuePair> nameValuePair;
    private String url;
    /**
     * Reset to null at the start of each getComments call, so a parse never returns a list left
     * from an earlier call.
     */
    private ArrayList<CommentBean> arr_video;
    private  CommentBean videoBean;

    public LoadCommentJson(ArrayList<NameValuePair> nameValuePair,
                           Activity act, String url) {
        this.nameValuePair = nameValuePair;
        this.activity = act;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected ArrayList<CommentBean> doInBackground(Void... params) {
        DataFromServer dfs = new DataFromServer(activity);

        String result = dfs.getDataFromServer(nameValuePair, url);
        Log.d("test2", result);
        // These two sentinel strings from DataFromServer mean no network or no server reply;
        // returning null tells onPostExecute and any subclass that nothing was loaded.
        if (result.equals("not_connection")
                || result.equals("not_connect_to_server")) {
            return null;
        } else {
            return getComments(result);
        }

    }
    @Override
    protected void onPostExecute(ArrayList<CommentBean> result) {
        // The dialog is dismissed on both branches; a null result only skips the superclass call.
        if (result == null) {
            mProgressDialog.dismiss();
        } else {
            super.onPostExecute(result);
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        }

    }
    /**
     * Expects a top-level JSON array of objects, each with optional "id" and "content". These
     * locals live outside the loop and are emptied for each element, so an element missing a key
     * gets "". For example, [{"id":"5","content":"a"},{"content":"b"}] gives the second bean id "".
     */
    public ArrayList<CommentBean> getComments(String result) {
        String id     = "";
        String content = "";
        arr_video = null;
        try {
            // Null or empty text returns null, not an empty list, while the text "[]" yields an
            // empty list.
            if (result == null || "".equalsIgnoreCase(result)) {
                return null;
            }
            if (result != null && result.length() > 0) {
                JSONArray timeline = new JSONArray(result);
                if (timeline != null) {
                    arr_video = new ArrayList<CommentBean>();
                    for (int i = 0; i < timeline.length(); i++) {
                        JSONObject last = timeline.getJSONObject(i);
                        id = content = "";
                        if (last.has("id"))
                            id = last.getString("id");
                        if (last.has("content"))
                            content = last.getString("content");
                        videoBean= new CommentBean();
                        videoBean.setId(id);
                        videoBean.setContent(content);
                            arr_video.add(videoBean);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error, such as a top-level object instead of an array or an element that
            // is not an object, drops the beans collected so far and returns null.
            return null;
        }
        return arr_video;
    }
}

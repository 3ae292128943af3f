/*
 * Background task that fetches comments from url with the given name/value pairs and turns the
 * JSON array reply into CommentBean objects. onPreExecute shows a cancelable progress dialog,
 * doInBackground fetches through DataFromServer and parses with getComments, and onPostExecute
 * dismisses the dialog. Callers override onPostExecute to use the list, which is null when the
 * fetch reports a connection failure or the reply cannot be parsed.
 */
package com.welroza.truyencotich.json;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.welroza.truyencotich.bean.CommentBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoadCommentJson extends AsyncTask<Void, Void, ArrayList<CommentBean>> {

	private Activity activity;
	private String url;
	public ProgressDialog mProgressDialog;
	private ArrayList<NameValuePair> nameValuePair;

	private CommentBean videoBean;
	private ArrayList<CommentBean> arr_video;

	public LoadCommentJson(ArrayList<NameValuePair> nameValuePair, Activity activity, String url) {
		super();
		this.nameValuePair = nameValuePair;
		this.activity = activity;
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
	protected ArrayList<CommentBean> doInBackground(Void... arg0) {

		DataFromServer dfs = new DataFromServer(activity);
		String Result = dfs.getDataFromServer(nameValuePair, url);

		Log.d("test2", Result);
		String not_connection = "not_connection";
		String not_connect_to_server = "not_connect_to_server";
		// The two sentinel strings mark a failed fetch; any other text is handed to the parser.
		if (!Result.equals(not_connection) && !Result.equals(not_connect_to_server)) {
			return getComments(Result);

		} else {
			return null;
		}

	}

	@Override
	protected void onPostExecute(ArrayList<CommentBean> result) {
		// The dialog is dismissed in both branches, so subclasses that call super get the
		// dismissal.
		if (result == null) {
			mProgressDialog.dismiss();
		} else {
			super.onPostExecute(result);
			if(mProgressDialog!=null){
				mProgressDialog.dismiss();
			}

		}
	}

	public ArrayList<CommentBean> getComments(String response) {

		arr_video = null;

		try {
			
			if (null == response || "".equalsIgnoreCase(response)) {
				return null;
			}else{
				
				String id = "";
				String content = "";



				if (response != null && response.length() > 0) {
					JSONArray jsonArray = new JSONArray(response);


					if (jsonArray != null) {
						arr_video = new ArrayList<CommentBean>();
						// Example: the reply [{"id":"5"},{"content":"hi"}] yields two beans, with
						// id "5" and content "", then id "" and content "hi".
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject last = jsonArray.getJSONObject(i);

							// id and content are declared outside the loop and emptied here, so an
							// object missing either key gets "".
							id = content = "";
							if (last.has("id"))
								id = last.getString("id");

							if (last.has("content"))
								content = last.getString("content");

							videoBean = new CommentBean();
							videoBean.setId(id);
							videoBean.setContent(content);
      

							arr_video.add(videoBean);
						}
					}
				}
			}
		

		} catch (Exception e) {
			// Any parse error, such as a reply that is not an array or an element that is not an
			// object, drops the whole list, including rows already read, and returns null.
			return null;
		}
		return arr_video;

	}
}

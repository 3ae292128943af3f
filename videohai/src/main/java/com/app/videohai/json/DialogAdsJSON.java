/*
 * Downloads a list of ads on a background thread. On about half of completions it shows one ad,
 * chosen at random, in an alert dialog whose image and text open the ad's link. doInBackground
 * fetches the body through DataFromServer and parses it with getAds; on a connection failure it
 * sets URL_CONTACT.isExit and returns null. onPostExecute stores the result in the static arrAds,
 * may call showPopup, and then clears URL_CONTACT.isFirst. showPopup reads arrAds and isFirst:
 * when isFirst is true the dialog offers open and cancel, and otherwise it adds an exit button
 * that resets both flags and finishes the activity.
 */
package com.app.videohai.json;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.videohai.bean.Ads;
import com.app.videohai.utils.LoadImages;
import com.app.videohai.utils.URL_CONTACT;
import com.welroza.videohai.R;

import java.util.ArrayList;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogAdsJSON extends AsyncTask<Integer, Void, ArrayList<Ads>> {
	private Activity activity;
	private ArrayList<NameValuePair> nameValuePair;
	/**
	 * Static, so the last list fetched is shared by every instance and outlives the task.
	 * onPostExecute replaces it with each result, including null after a failed request.
	 */
	public static ArrayList<Ads> arrAds = new ArrayList<Ads>();
	private LoadImages loadImage;
	private String mUrl;

	public DialogAdsJSON(ArrayList<NameValuePair> nameValuePair,
			Activity activity, String url) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.mUrl = url;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected ArrayList<Ads> doInBackground(Integer... params) {

		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair, mUrl);
		// On either marker string, URL_CONTACT.isExit is set to true before null is returned; that
		// null then becomes arrAds in onPostExecute.
		if (data.equals("not_connection")
				|| data.equals("not_connect_to_server") || data == null) {// nếu
																			// không
																			// nhận
																			// được
																			// dữ
																			// liệu
																			// từ
																			// server
			URL_CONTACT.isExit = true;
			return null;
		} else {
			return getAds(data);
		}
	}

	@Override
	protected void onPostExecute(ArrayList<Ads> result) {
		arrAds = result;
		// random ads
		Random rnd = new Random();
		// nextInt(2) yields 0 or 1, so the popup appears on about half of completions, and only
		// while the activity is still up.
		int mRandom = rnd.nextInt(2);
		if (mRandom == 1 && !activity.isFinishing() && !activity.isDestroyed()) {
			showPopup();
		}
		// isFirst is cleared after the popup decision. A showPopup call made just above still sees
		// the earlier value, and later calls see false and offer the exit button.
		URL_CONTACT.isFirst = false;
		super.onPostExecute(result);
	}

	/**
	 * Public, so it can be called again to show another random ad from arrAds. It does nothing
	 * when arrAds is null or empty.
	 */
	public void showPopup() {

		if (arrAds != null && arrAds.size() > 0) {
			Random rand = new Random();
			int randomNum = 0;
			// The index is drawn from [0, size), over all the ads; a single ad always uses index 0.
			if (arrAds.size() > 1) {
				randomNum = rand.nextInt(arrAds.size());
			}
			// item is final so the click listeners below can capture it. Each of them, like the
			// positive button, starts an ACTION_VIEW intent on the ad's link.
			final Ads item = arrAds.get(randomNum);
			loadImage = new LoadImages(activity);
			LayoutInflater li = LayoutInflater.from(activity);
			final View promptsView = li.inflate(R.layout.earn_ruby_item1, null);
			AlertDialog.Builder dl = new AlertDialog.Builder(new ContextThemeWrapper(
					activity, android.R.style.Theme_Dialog));
			ImageView img_xu = (ImageView) promptsView
					.findViewById(R.id.earn_icon_ruby);
			ImageView img_tai = (ImageView) promptsView
					.findViewById(R.id.btnDownload);
			// The coin icon and the download button of the layout are hidden; only the logo and
			// the three text views below receive listeners.
			img_xu.setVisibility(View.INVISIBLE);
			img_tai.setVisibility(View.INVISIBLE);
			// The holder only groups the four views found in the inflated layout; it is not
			// attached to the view as a tag.
			ViewHolder holder = new ViewHolder();
			holder.img_logo = (ImageView) promptsView
					.findViewById(R.id.imgIcon);
			holder.img_logo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(item.getAds_link())));
				}
			});
			holder.tvw_title = (TextView) promptsView
					.findViewById(R.id.txtNameApp);
			holder.tvw_title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(item.getAds_link())));
				}
			});
			holder.tvw_content = (TextView) promptsView
					.findViewById(R.id.txtStatus);
			holder.tvw_content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(item.getAds_link())));

				}
			});
			holder.tvw_add_xu = (TextView) promptsView
					.findViewById(R.id.txtAddRuby);
			holder.tvw_add_xu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(item.getAds_link())));
				}
			});

			// set data
			loadImage.loadImage(item.getAds_image(), holder.img_logo);
			holder.tvw_content.setText(item.getAds_content());
			// The scrolling movement method, together with the ten-line cap, lets long ad content
			// scroll inside the text view instead of growing the dialog.
			holder.tvw_content.setMovementMethod(new ScrollingMovementMethod());
			holder.tvw_content.setMaxLines(10);
			dl.setView(promptsView);
			if (URL_CONTACT.isFirst) {
				dl.setTitle(item.getAds_text())
						.setPositiveButton(
								R.string.text_menu_setting,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int whichButton) {
										activity.startActivity(new Intent(
												Intent.ACTION_VIEW, Uri
														.parse(item
																.getAds_link())));
									}
								})
						.setNegativeButton(R.string.button_cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			} else {
				dl.setTitle(item.getAds_text())
						.setPositiveButton(
								R.string.text_menu_setting,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int whichButton) {
										activity.startActivity(new Intent(
												Intent.ACTION_VIEW, Uri
														.parse(item
																.getAds_link())));
									}
								})
						.setNeutralButton(R.string.button_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int whichButton) {
									}
								})
						.setNegativeButton(R.string.button_exit,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Exit restores isFirst to true and isExit to false before
										// finishing the activity. Because showPopup reads isFirst,
										// a popup shown while it is still true uses the two-button
										// form.
										URL_CONTACT.isFirst = true;
										URL_CONTACT.isExit = false;
										activity.finish();
									}
								}).show();
			}
		}
	}

	/**
	 * Builds one Ads per array element and sets only the fields whose keys are present, so a
	 * missing key leaves that field at its Ads default. A list is returned, not null: it is empty
	 * for "[]" or for a body that is not valid JSON. If a later element fails to parse, the ads
	 * read before it are kept.
	 */
	public ArrayList<Ads> getAds(String JsonGallery) {
		ArrayList<Ads> video = new ArrayList<Ads>();
		try {
			JSONArray jsonVideo = new JSONArray(JsonGallery);
			if (jsonVideo.length() > 0) {
				JSONObject json;
				for (int i = 0; i < jsonVideo.length(); i++) {
					json = jsonVideo.getJSONObject(i);
					Ads obj = new Ads();
					if (json.has("id")) {
						obj.setAds_id(json.getString("id"));
					}
					if (json.has("text")) {
						obj.setAds_text(json.getString("text"));
					}
					// "url_images" supplies the image loaded into the logo, "text" the dialog
					// title and "content" the scrolling body, while "link" is what every click
					// opens.
					if (json.has("url_images")) {
						obj.setAds_image(json.getString("url_images"));
					}
					if (json.has("link")) {
						obj.setAds_link(json.getString("link"));
					}
					if (json.has("content")) {
						obj.setAds_content(json.getString("content"));
					}
					video.add(obj);
				}
			}
		} catch (JSONException e) {
		}
		return video;
	}

	private class ViewHolder {
		ImageView img_logo;
		TextView tvw_title;
		TextView tvw_content;
		TextView tvw_add_xu;

	}
}

/*
 * Fetches ads in the background and, on completion, may show one at random in an alert dialog
 * whose views and positive button open the ad's link in an ACTION_VIEW intent. The fetched list
 * goes into the static arrAds, so showPopup and every instance read the most recent result. State
 * shared through URL_CONTACT steers the flow: a failed fetch sets isExit, each completion clears
 * isFirst after the popup decision, and the dialog's exit button resets both and finishes the
 * activity.
 */
package com.daltelio.clip.json;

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

import com.daltelio.clip.R;
import com.daltelio.clip.bean.Ads;
import com.daltelio.clip.utils.LoadImages;
import com.daltelio.clip.utils.URL_CONTACT;

import java.util.ArrayList;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogAdsJSON extends AsyncTask<Integer, Void, ArrayList<Ads>> {

	private Activity activity;
	private LoadImages loadImage;
	private ArrayList<NameValuePair> nameValuePair;
	private String mUrl;
	/**
	 * Shared by all instances; onPostExecute replaces it with each result, including null after a
	 * failed fetch, which makes showPopup do nothing.
	 */
	public static ArrayList<Ads> arrAds = new ArrayList<Ads>();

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
		// On a connection-error marker the task flags URL_CONTACT.isExit and returns null instead
		// of parsing.
		if (data.equals("not_connection")
				|| data.equals("not_connect_to_server") || data == null) {
			URL_CONTACT.isExit = true;
			return null;

		} else {
			return getAds(data);
		}

	}

	@Override
	protected void onPostExecute(ArrayList<Ads> result) {
		arrAds = result;
		Random rand = new Random();
		// nextInt(2) yields 0 or 1, so the popup appears on roughly one completion in two, and
		// only while the activity is still up.
		if (rand.nextInt(2) == 1 && !activity.isFinishing() && !activity.isDestroyed()) {
			showPopup();
		}
		// Cleared only after showPopup has read it, so the popup built in this same call still
		// sees the earlier value: the first completion while isFirst is true gets the two-button
		// dialog, and later ones get the three-button form with Exit.
		URL_CONTACT.isFirst = false;
		super.onPostExecute(result);
	}

	public void showPopup() {
		if (arrAds != null && arrAds.size() > 0) {
			Random rand = new Random();
			int randomNum = 0;
			
			// With a single ad the index stays 0; otherwise nextInt(size) picks any index, for
			// example 0 to 2 for three ads.
			if(arrAds.size() >1) {
				randomNum = rand.nextInt(arrAds.size());
			}
			final Ads item = arrAds.get(randomNum);
			loadImage = new LoadImages(activity);
			LayoutInflater li = LayoutInflater.from(activity);
			View promptsView = li.inflate(R.layout.earn_ruby_item1, null);
			AlertDialog.Builder dl = new AlertDialog.Builder(
					new ContextThemeWrapper(activity,
							android.R.style.Theme_Dialog));

			ImageView img_xu = (ImageView) promptsView
					.findViewById(R.id.earn_icon_ruby);
			ImageView img_tai = (ImageView) promptsView
					.findViewById(R.id.btnDownload);
			// The two image views earn_icon_ruby and btnDownload are hidden; the logo and the
			// three text views wired below each open the ad link on tap.
			img_xu.setVisibility(View.INVISIBLE);
			img_tai.setVisibility(View.INVISIBLE);
			ViewHolder holder = new ViewHolder();
			holder.img_logo = (ImageView) promptsView
					.findViewById(R.id.imgIcon);
			holder.img_logo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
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
			loadImage.loadImage(item.getAds_image(), holder.img_logo);
			holder.tvw_content.setText(item.getAds_content());
			holder.tvw_content.setMovementMethod(new ScrollingMovementMethod());
			// Long ad content scrolls inside the text view, which shows at most ten lines.
			holder.tvw_content.setMaxLines(10);
			dl.setView(promptsView);
			// Both branches set the ad text as the title and add a positive button that opens the
			// link; only the branch for isFirst false adds a neutral cancel and an exit button.
			// Buttons with empty handlers just close the dialog, since AlertDialog buttons dismiss
			// it by default.
			if (URL_CONTACT.isFirst) {
				dl.setTitle(item.getAds_text())
						.setPositiveButton(R.string.text_menu_setting,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										activity
												.startActivity(new Intent(
														Intent.ACTION_VIEW, Uri
																.parse(item
																		.getAds_link())));
									}
								})
						.setNegativeButton(R.string.button_cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).show();
			} else {
				dl.setTitle(item.getAds_text())

						.setPositiveButton(R.string.text_menu_setting,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										activity
												.startActivity(new Intent(
														Intent.ACTION_VIEW, Uri
																.parse(item
																		.getAds_link())));

									}
								})
						.setNeutralButton(R.string.button_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

									}
								})

						.setNegativeButton(R.string.button_exit,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Restoring isFirst to true makes the next completion show
										// the two-button form again; the activity is then
										// finished.
										URL_CONTACT.isFirst = true;
										URL_CONTACT.isExit = false;
										activity.finish();
									}

								}).show();
			}
		}
	}

	/**
	 * Same parsing as AdsJson.getAds: a malformed element stops the loop and keeps the ads built
	 * so far, and a reply that is not a JSON array gives an empty list.
	 */
	public ArrayList<Ads> getAds(String JsonGallery) {
		ArrayList<Ads> video = new ArrayList<Ads>();

		try {

			JSONArray jsonVideo = new JSONArray(JsonGallery);

			if (jsonVideo.length() > 0) {

				for (int i = 0; i < jsonVideo.length(); i++) {

					JSONObject json = jsonVideo.getJSONObject(i);
					Ads obj = new Ads();
					if (json.has("id")) {
						obj.setAds_id(json.getString("id"));
					}
					if (json.has("text")) {
						obj.setAds_text(json.getString("text"));
					}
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

	/**
	 * Only groups the dialog's views while showPopup wires them; nothing keeps it afterwards.
	 */
	private class ViewHolder {
		TextView tvw_add_xu, tvw_title, tvw_content;
		ImageView img_logo;
	}
}

/*
 * Fetches ads in the background, keeps them in the static arrAds and, on about half the runs,
 * shows a dialog with one randomly picked ad whose image, texts and positive button each open the
 * ad link with ACTION_VIEW. The task shares static flags in URL_CONTACT: a failed fetch sets
 * isExit, onPostExecute clears isFirst after deciding on the popup, and showPopup reads isFirst to
 * choose between a two-button dialog and one whose Exit button resets both flags and finishes the
 * activity. showPopup builds views, so it must run on the UI thread.
 */
package com.welroza.truyencotich.json;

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

import com.welroza.truyencotich.R;
import com.welroza.truyencotich.bean.Ads;
import com.welroza.truyencotich.utils.LoadImages;
import com.welroza.truyencotich.utils.URL_CONTACT;

import java.util.ArrayList;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogAdsJSON extends AsyncTask<Integer, Void, ArrayList<Ads>> {

	private Activity activity;
	private ArrayList<NameValuePair> nameValuePair;
	private String mUrl;
	private LoadImages loadImage;
	private class ViewHolder {
		ImageView img_logo;
		TextView tvw_title, tvw_content, tvw_add_xu;
	}
	/**
	 * Static, so it outlives the task and is shared by every instance; onPostExecute replaces it
	 * with each result, including null after a failed fetch, and then showPopup shows nothing.
	 */
	public static ArrayList<Ads> arrAds = new ArrayList<Ads>();

	public DialogAdsJSON(ArrayList<NameValuePair> nameValuePair,
			Activity activity, String mUrl) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.mUrl = mUrl;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected ArrayList<Ads> doInBackground(Integer... params) {
		ArrayList<Ads> obj = null;
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair, mUrl);

		// On either failure marker no list is parsed and isExit is set; any other reply, including
		// "", goes to getAds.
		if (data.equals("not_connection")
				|| data.equals("not_connect_to_server")) {
			URL_CONTACT.isExit = true;
		} else {
			if (data != null) {
				obj = getAds(data);
			}
		}

		return obj;
	}

	@Override
	protected void onPostExecute(ArrayList<Ads> result) {
		// Stored whether or not the popup appears, so later showPopup calls use this list.
		arrAds = result;
		// show the popup about half of the time
		Random rand = new Random();
		// nextInt(2) yields 0 or 1, so the popup appears on roughly one run in two, and only
		// while the activity is still up.
		int numnber = rand.nextInt(2);
		if (numnber == 1 && !activity.isFinishing() && !activity.isDestroyed()) {
			showPopup();
		}
		// Cleared only after showPopup has run, so a popup shown here still sees the earlier
		// isFirst value: true gives the two-button dialog.
		URL_CONTACT.isFirst = false;
		super.onPostExecute(result);

	}

	public void showPopup() {
		// A null or empty arrAds means no dialog at all.
		if (arrAds != null && arrAds.size() > 0) {
			Random rand = new Random();
			int randomNum = 0;
			// With one ad the index stays 0; with three, nextInt(3) picks 0, 1 or 2 with equal
			// chance.
			if (arrAds.size() > 1) {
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
			final ImageView img_tai = (ImageView) promptsView
					.findViewById(R.id.btnDownload);
			// Both icons are hidden; the other views keep what the layout gives them, and only the
			// content text is filled in below.
			img_xu.setVisibility(View.INVISIBLE);
			img_tai.setVisibility(View.INVISIBLE);
			ViewHolder holder = new ViewHolder();
			holder.img_logo = (ImageView) promptsView
					.findViewById(R.id.imgIcon);

			// The logo, title, content and extra text views all get the same handler, so tapping
			// any of them opens the ad link in whatever app handles ACTION_VIEW for it.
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
				public void onClick(View view) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(item.getAds_link())));
				}
			});
			holder.tvw_content = (TextView) promptsView
					.findViewById(R.id.txtStatus);
			holder.tvw_content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(item.getAds_link())));
				}
			});
			holder.tvw_add_xu = (TextView) promptsView
					.findViewById(R.id.txtAddRuby);
			holder.tvw_add_xu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(item.getAds_link())));
				}
			});
			loadImage.loadImage(item.getAds_image(), holder.img_logo);
			holder.tvw_content.setText(item.getAds_content());
			// Long content scrolls inside the view, which is capped at 10 lines.
			holder.tvw_content.setMovementMethod(new ScrollingMovementMethod());
			holder.tvw_content.setMaxLines(10);

			dl.setView(promptsView);
			// When isFirst is true the dialog offers only open and cancel; otherwise a third Exit
			// button appears.
			if (URL_CONTACT.isFirst) {
				dl.setTitle(item.getAds_text())
						.setPositiveButton(R.string.text_menu_setting,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										activity.startActivity(new Intent(
												Intent.ACTION_VIEW, Uri
														.parse(item
																.getAds_link())));
									}
								})
						.setNegativeButton(R.string.button_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).show();
			} else {
				dl.setTitle(item.getAds_text())
						.setPositiveButton(R.string.text_menu_setting,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										activity.startActivity(new Intent(
												Intent.ACTION_VIEW, Uri
														.parse(item
																.getAds_link())));
									}
								})
						.setNeutralButton(R.string.button_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								})
						.setNegativeButton(R.string.button_exit,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// Exit resets both flags before finishing the activity, so
										// a later popup offers the two-button dialog again.
										URL_CONTACT.isFirst = true;
										URL_CONTACT.isExit = false;
										activity.finish();
									}
								}).show();
			}
		}
	}


	/**
	 * Same parsing as AdsJson.getAds: missing keys leave setters uncalled, a JSONException returns
	 * the ads parsed before it, and "" or text that is not an array gives an empty list.
	 */
	public ArrayList<Ads> getAds(String JsonGallery) {
		ArrayList<Ads> video = new ArrayList<Ads>();
		JSONArray jsonVideo;
		try {
			jsonVideo = new JSONArray(JsonGallery);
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
}

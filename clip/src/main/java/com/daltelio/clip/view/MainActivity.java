/*
 * Runs the main screen of a video-clip app. When wifi or mobile data is connected, it sets up a
 * banner ad, a navigation drawer filled with categories fetched from a server, and the ad list for
 * the exit dialog. On first launch a timer polls once a second until the static category list
 * arrives, then shows the row at index 4. Each drawer pick goes through displayView into
 * LoadContent, which fetches that category's videos, swaps a fragment into the content frame, and
 * updates the checked row, the title and analytics. Back opens a dialog of advertised apps with
 * rate, more and exit buttons.
 */
package com.daltelio.clip.view;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.daltelio.clip.R;
import com.daltelio.clip.adapter.AdsAdapter;
import com.daltelio.clip.adapter.NavDrawerListAdapter;
import com.daltelio.clip.bean.Ads;
import com.daltelio.clip.bean.CatagroriesBean;
import com.daltelio.clip.bean.NavDrawerItem;
import com.daltelio.clip.bean.VideoBean;
import com.daltelio.clip.fragment.Content_Fragment;
import com.daltelio.clip.fragment.HotVideos;
import com.daltelio.clip.json.AdsJson;
import com.daltelio.clip.json.CatagoriesJson;
import com.daltelio.clip.json.ContentJson;
import com.daltelio.clip.json.DialogAdsJSON;
import com.daltelio.clip.utils.GoogleAnalyticsApp;
import com.daltelio.clip.utils.URL_CONTACT;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.VideoEvents;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends Activity implements View.OnClickListener {
	ListView lv;
	private ArrayList<VideoBean> arr_video;
	Button btnToChangecolor, btnToFullscreen, btnToList, btnToListViewpager;
	private AdView mAdView;
	JCVideoPlayer videoController1;
	JCVideoPlayer videoController2;
	JCVideoPlayer videoController3;

	VideoBean videoBean;
	/**
	 * Categories from a successful category request; static, so every instance of this activity
	 * shares it. The timer, displayView and LoadContent all index into it by drawer position, and
	 * it is null until a category callback succeeds.
	 */
	public static ArrayList<CatagroriesBean> arr_danhmuc;
	// nav drawer title
	private CharSequence mDrawerTitle;

	// used to store app title
	private CharSequence mTitle;

	// slide menu icons
	private TypedArray navMenuIcons;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private NavDrawerListAdapter adapter;
	private ArrayList<NavDrawerItem> navDrawerItems;
	Fragment fragment;
	/**
	 * Drawer row last passed to displayView, set even for positions it ignores; LoadContent copies
	 * it so its callbacks use the row that was picked.
	 */
	private int vitri;
	/**
	 * Ads listed by the back-press dialog; starts empty and is replaced whole by the LoadAds
	 * callback.
	 */
	private ArrayList<Ads> arr_ads = new ArrayList<Ads>();

	private DialogAdsJSON dialogAdsJSON;
	private ArrayList<VideoBean> arr;
	/**
	 * Created only on a first launch with a connection; cancelled by its own task once categories
	 * arrive, or in onDestroy.
	 */
	Timer timer;
	/**
	 * Cleared once the timer has shown the first category.
	 */
	private Boolean isRun=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is caught below and only logged, leaving the activity with
		// whatever views were set before it.
		try {
			ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile_3g = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// With neither wifi nor mobile connected, only the toast runs. No layout is set and
			// the drawer, toggle and list fields stay null. A device without mobile data has no
			// mobile info.
			if (wifi.isConnected() || (mobile_3g != null && mobile_3g.isConnected())) {
				setContentView(R.layout.activity_main);
				// ads
				mAdView = (AdView) findViewById(R.id.ad_view);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
				// Both titles start as the activity title; the drawer toggle swaps between them,
				// and setTitle later changes only mTitle.
				mTitle = mDrawerTitle = getTitle();
				// load slide menu items
				navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
				navDrawerItems = new ArrayList<NavDrawerItem>();
				// Starts the category request; the drawer gets its rows and adapter only in that
				// request's callback.
				LoadDanhMuc();
				
				// Starts the ad-list request that fills arr_ads for the back-press dialog.
				LoadAds();
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("app_id", URL_CONTACT.app_id + ""));
				// A further request to the same endpoint as LoadAds, sending the same app_id,
				// handled by DialogAdsJSON.
				dialogAdsJSON = new DialogAdsJSON(nameValuePairs, MainActivity.this, "http://appserver.example/nhacphim/get_ad_google.php");
				dialogAdsJSON.execute();
				
				// Recycle the typed array
				navMenuIcons.recycle();

				// setting the nav drawer list adapter
				mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
				// On a fresh instance adapter is still null here unless the category callback has
				// already run; that callback sets an adapter built from the fetched rows.
				mDrawerList.setAdapter(adapter);
				// enabling action bar app icon and behaving it as toggle button
				ActionBar bar = getActionBar();
				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8FF")));
				getActionBar().setDisplayHomeAsUpEnabled(true);
				getActionBar().setHomeButtonEnabled(true);
				// The same string resource serves both drawer descriptions. Each handler swaps the
				// action bar title and calls invalidateOptionsMenu, which makes the framework call
				// onPrepareOptionsMenu again.
				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {
					public void onDrawerClosed(View view) {
						getActionBar().setTitle(mTitle);
						invalidateOptionsMenu();
					}

					public void onDrawerOpened(View drawerView) {
						getActionBar().setTitle(mDrawerTitle);
						invalidateOptionsMenu();

					}
				};
				mDrawerLayout.setDrawerListener(mDrawerToggle);
				// Skipped when restoring from saved state, so only a first launch loads row 4 on
				// its own.
				if (savedInstanceState == null && isRun) {
					/* on first launch, poll until the categories are loaded, then display page 4 */
					timer = new Timer();
					// Runs at once and then every 1000 ms on the timer's own thread, so the check
					// hops to the UI thread before touching views. Example: if categories arrive
					// after 2.3 s, the checks near 0, 1 and 2 s find null and the one near 3 s
					// shows row 4.
					timer.schedule(new TimerTask() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								public void run() {
									if (arr_danhmuc != null) {
										// displayView reads index 4, so this needs at least five
										// categories.
										displayView(4);
										timer.cancel();
										isRun=false;
										
									}
								}
							});

						}
					}, 0, 1000);
				}
			} else {
				Toast.makeText(getApplicationContext(), "Not Connect Internet", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.e("Loi: ", "" + e);
		}
	}
	
	/**
	 * Sends one analytics hit for a shown category. It sets the screen name, then sends an event
	 * whose category, action and label are all the title. The cast requires the application object
	 * to be GoogleAnalyticsApp. A null title is sent as the text null.
	 */
	public void Ananlytic(String title){
		Tracker t = ((GoogleAnalyticsApp) this.getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);

		t.setScreenName("" + title);
		t.send(new HitBuilders.EventBuilder()
				.setCategory("" + title)
				.setAction("" + title)
				.setLabel("" + title)
				.build());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean bRet = true;
		// The toggle gets the first chance at the item, so the home icon opens and closes the
		// drawer instead of reaching the switch. Without a connection there is no toggle.
		if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId()) {
		// Offers the app's store link as plain text to any app that accepts ACTION_SEND.
		case R.id.icon_share:
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.hotclip");
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
			break;
		default:
			// Items other than share go to the framework default, whose result is returned.
			bRet = super.onOptionsItemSelected(item);
			break;

		}
		return bRet;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Offline the drawer fields are null; the catch swallows that exception so the menu is
		// still prepared.
		try {
			mDrawerLayout.isDrawerOpen(mDrawerList);
		} catch (Exception e) {

		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Maps a drawer row to its category. Cases 0 to 10 each load the category at the same index,
	 * so position must be below the size of arr_danhmuc; other positions only set vitri.
	 * Integer.parseInt runs before LoadContent is entered, so a non-numeric category id throws
	 * NumberFormatException from here rather than reaching LoadContent's catch.
	 */
	private void displayView(int position) {
		// update the main content by replacing fragments
		vitri = position;
		
		switch (position) {
		case 0:
			LoadContent(Integer.parseInt(arr_danhmuc.get(0).getId()), arr_danhmuc.get(0).getTitle());

			break;
		case 1:
			LoadContent(Integer.parseInt(arr_danhmuc.get(1).getId()), arr_danhmuc.get(1).getTitle());
		
			break;
		case 2:
			LoadContent(Integer.parseInt(arr_danhmuc.get(2).getId()), arr_danhmuc.get(2).getTitle());

			break;
		case 3:
			LoadContent(Integer.parseInt(arr_danhmuc.get(3).getId()), arr_danhmuc.get(3).getTitle());
				break;
		case 4:
			LoadContent(Integer.parseInt(arr_danhmuc.get(4).getId()), arr_danhmuc.get(4).getTitle());
			
				break;
		case 5:
			LoadContent(Integer.parseInt(arr_danhmuc.get(5).getId()), arr_danhmuc.get(5).getTitle());
	
			break;
		case 6:
			LoadContent(Integer.parseInt(arr_danhmuc.get(6).getId()), arr_danhmuc.get(6).getTitle());
			break;
		case 7:
			LoadContent(Integer.parseInt(arr_danhmuc.get(7).getId()), arr_danhmuc.get(7).getTitle());
			break;
	case 8:
		LoadContent(Integer.parseInt(arr_danhmuc.get(8).getId()), arr_danhmuc.get(8).getTitle());
		break;
	case 9:
		LoadContent(Integer.parseInt(arr_danhmuc.get(9).getId()), arr_danhmuc.get(9).getTitle());
		break;
	case 10:
		LoadContent(Integer.parseInt(arr_danhmuc.get(10).getId()), arr_danhmuc.get(10).getTitle());
		break;

		default:
			break;
		}
		
	}

	@Override
	public void setTitle(CharSequence title) {
		// Stored so that closing the drawer restores this title instead of the one shown while it
		// was open.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Offline there is no toggle, so the exception from syncState is swallowed.
		try {
			// Sync the toggle state after onRestoreInstanceState has occurred.
			mDrawerToggle.syncState();
		} catch (Exception e) {
		}

	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JCVideoPlayer.releaseAllVideos();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Handles drawer row clicks; the list position is passed straight to displayView as the
	 * category index.
	 */
	private class SlideMenuClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			displayView(position);
		}
	}

	@Override
	public void onBackPressed() {
		// Back never reaches the default handler, so it never finishes the activity; it only opens
		// the ads dialog, whose exit button ends the process.
		ShowDialogAds();
	}

	private void LoadAds() {
		
		ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("app_id", URL_CONTACT.app_id + ""));

		// Fetches the ad list with app_id; the anonymous subclass overrides onPostExecute to keep
		// the result.
		new AdsJson(param, this, "http://appserver.example/nhacphim/get_ad_google.php") {

			protected void onPostExecute(ArrayList<Ads> result) {
				super.onPostExecute(result);

				// Until this callback runs, arr_ads is the initial empty list, so an early back
				// press shows a dialog with no ads; a failed request leaves it so.
				if (result == null) {
					return;
				}
				arr_ads = result;
				Log.d("arr_ads", arr_ads.size() + "");

			};
		}.execute();
	}

	/**
	 * Builds a fresh dialog on every back press, listing arr_ads as it is at that moment, with
	 * rate, more-apps and exit buttons. Any exception while building it is swallowed, so back then
	 * shows nothing.
	 */
	private void ShowDialogAds() {
		try {

			final Dialog dialog = new Dialog(this);

			dialog.setContentView(R.layout.layout_show_dialog);

			dialog.setTitle("Top App Hot");
			// list of advertised apps shown in the popup
			ListView lv = (ListView) dialog.findViewById(R.id.lv_ads);
			AdsAdapter ad = new AdsAdapter(MainActivity.this, 2, arr_ads);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Log.d("click", "ds");
					// Reads arr_ads by position at click time and opens that ad's link; a null
					// link becomes the text null in the URI.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("" + arr_ads.get(position).getAds_link())));
				}
				
			});

			lv.setAdapter(ad);

			// The buttons are looked up after show, and their listeners are attached to the dialog
			// already on screen.
			dialog.show();
			Button btn_rate = (Button) dialog.findViewById(R.id.btn_rate);
			btn_rate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String appPackageName = getPackageName();
					try {
						// Tries the store app's market scheme first; if no activity handles it,
						// the catch opens the same page over https.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
					}
				}
			});
			Button btn_more = (Button) dialog.findViewById(R.id.btn_moreapp);
			btn_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
					startActivity(i);

				}
			});
			Button btn_exit = (Button) dialog.findViewById(R.id.btn_exit);
			btn_exit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ends the whole process with status 0 rather than finishing the activity, so
					// onDestroy and its timer cancel do not run.
					System.exit(0);
				}
			});

		} catch (Exception e) {
		}
	}

	// Called by EventBus on the main thread when a VideoEvents is posted
	public void onEventMainThread(VideoEvents event) {
		// Each type is tested on its own, so an event logs one line per matching constant, with
		// obj logged as the title and obj1 as the url.
		if (event.type == VideoEvents.POINT_START_ICON) {
			Log.i("Video Event", "POINT_START_ICON title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_START_THUMB) {
			Log.i("Video Event", "POINT_START_THUMB title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_STOP) {
			Log.i("Video Event", "POINT_STOP title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_STOP_FULLSCREEN) {
			Log.i("Video Event", "POINT_STOP_FULLSCREEN title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_RESUME) {
			Log.i("Video Event", "POINT_RESUME title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_RESUME_FULLSCREEN) {
			Log.i("Video Event", "POINT_RESUME_FULLSCREEN title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_CLICK_BLANK) {
			Log.i("Video Event", "POINT_CLICK_BLANK title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_CLICK_BLANK_FULLSCREEN) {
			Log.i("Video Event", "POINT_CLICK_BLANK_FULLSCREEN title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_CLICK_SEEKBAR) {
			Log.i("Video Event", "POINT_CLICK_SEEKBAR title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_CLICK_SEEKBAR_FULLSCREEN) {
			Log.i("Video Event", "POINT_CLICK_SEEKBAR_FULLSCREEN title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_AUTO_COMPLETE) {
			Log.i("Video Event", "POINT_AUTO_COMPLETE title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_AUTO_COMPLETE_FULLSCREEN) {
			Log.i("Video Event", "POINT_AUTO_COMPLETE_FULLSCREEN title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_ENTER_FULLSCREEN) {
			Log.i("Video Event", "POINT_ENTER_FULLSCREEN title is : " + event.obj + " url is : " + event.obj1);
		}
		if (event.type == VideoEvents.POINT_QUIT_FULLSCREEN) {
			Log.i("Video Event", "POINT_QUIT_FULLSCREEN title is : " + event.obj + " url is : " + event.obj1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops delivery of video events to onEventMainThread.
		EventBus.getDefault().unregister(this);
		// The first-launch timer polls until the categories come; it ends with the activity.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Fetches categories with no parameters. On success the callback adds one drawer item per
	 * category with icon 0, publishes the list to arr_danhmuc, which the first-launch timer polls
	 * for, and installs an adapter built from the same list.
	 */
	private void LoadDanhMuc() {
		ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
		// request Json to server

		new CatagoriesJson(param_inbox, this, URL_CONTACT.URL_LISTCATAGORIES) {
			@SuppressWarnings("deprecation")
			protected void onPostExecute(ArrayList<CatagroriesBean> result) {
				super.onPostExecute(result);
				// A failed request leaves the drawer empty.
				if (result == null) {
					return;
				}
				for (int i = 0; i < result.size(); i++) {
					navDrawerItems.add(new NavDrawerItem(result.get(i).getTitle(), 0));
				}
			
				// Set again with the new adapter; onCreate already attached the same listener
				// type.
				mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
				arr_danhmuc = result;
				adapter = new NavDrawerListAdapter(MainActivity.this, result);
				mDrawerList.setAdapter(adapter);

			}
		}.execute();

	}

	/**
	 * Loads the category at drawer row vitri. A title equal to TOP VIDEO fetches page 1 of the hot
	 * list. MORE APPS opens the row's link_image as a URI. Any other title fetches page 1 of
	 * category id. On success the result replaces the fragment in frame_container, then the row is
	 * checked, the title and analytics are set and the drawer is closed; a null result only shows
	 * a toast.
	 */
	private void LoadContent(int id, String tr) {
		// The callbacks below check and title the row picked for this request, not a later pick.
		final int vitri = this.vitri;
		try {
			
			arr_video = new ArrayList<VideoBean>();
			// Compared ignoring case, so a category titled Top Video takes this branch too.
			if (tr.equalsIgnoreCase("TOP VIDEO")) {
				ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
				// request Json to server
				param_inbox.add(new BasicNameValuePair("page", "1"));
				new ContentJson(param_inbox, MainActivity.this, URL_CONTACT.URL_HOTVIDEOS) {
					protected void onPostExecute(ArrayList<VideoBean> pArrListVideo) {
						super.onPostExecute(pArrListVideo);
						if (pArrListVideo != null) {
							fragment = new HotVideos(pArrListVideo, id);
							if (fragment != null) {
								FragmentManager fragmentManager = getFragmentManager();
								// No back stack entry is added, so each loaded category replaces
								// the previous fragment.
								fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
								// update selected item and title, then close the drawer
								mDrawerList.setItemChecked(vitri, true);
								mDrawerList.setSelection(vitri);
								// The title comes from the picked row vitri, not from
								// the tr argument.
								if (arr_danhmuc != null) {
									setTitle(arr_danhmuc.get(vitri).getTitle());
									Ananlytic(arr_danhmuc.get(vitri).getTitle());
								}
								mDrawerLayout.closeDrawer(mDrawerList);

							} else {
								// error in creating fragment
								Log.e("MainActivity", "Error in creating fragment");
							}
						}else{
							Toast.makeText(MainActivity.this, "Not connect server!Try again", Toast.LENGTH_LONG).show();
						}

					};

				}.execute();

			} else if (tr.equalsIgnoreCase("MORE APPS")) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The row's link_image value is opened as a URI with ACTION_VIEW; no request is
				// made, and the fragment, checked row and title stay as they are.
				i.setData(Uri.parse("" + arr_danhmuc.get(vitri).getLink_image()));
				startActivity(i);
			} else {

				ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
				// request Json to server
				param_inbox.add(new BasicNameValuePair("id", id + ""));
				param_inbox.add(new BasicNameValuePair("page", "1"));

				new ContentJson(param_inbox, MainActivity.this, URL_CONTACT.URL_CONTENT) {
					protected void onPostExecute(ArrayList<VideoBean> pArrListVideo) {
						super.onPostExecute(pArrListVideo);
						if (pArrListVideo!= null) {
							fragment = new Content_Fragment(pArrListVideo, id);
							if (fragment != null) {
								FragmentManager fragmentManager = getFragmentManager();
								fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
								// update selected item and title, then close the drawer
								mDrawerList.setItemChecked(vitri, true);
								mDrawerList.setSelection(vitri);
								if (arr_danhmuc != null) {
									setTitle(arr_danhmuc.get(vitri).getTitle());
									// Analytics
									Ananlytic(arr_danhmuc.get(vitri).getTitle());
									}
								
								mDrawerLayout.closeDrawer(mDrawerList);

							} else {
								// error in creating fragment
								Log.e("MainActivity", "Error in creating fragment");
							}
						}else{
							Toast.makeText(MainActivity.this, "Not connect server!Try again", Toast.LENGTH_LONG).show();
						}

					};

				}.execute();
			}
		} catch (Exception e) {
			// Any exception while starting a request is only logged; the screen stays on its last
			// fragment.
			Log.e("Loi ", "null arr");

		}

	}
}

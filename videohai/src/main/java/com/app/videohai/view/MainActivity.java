/*
 * Builds the main screen only when Wi-Fi or mobile data is connected. It requests the category
 * list, whose callback fills the navigation drawer and sets the static arr_danhmuc. It also
 * requests an ad dialog. On a fresh start a one-second timer waits for arr_danhmuc and then opens
 * drawer row 7. A drawer tap goes through displayView to LoadContent, which fetches videos or
 * opens a link, then swaps a fragment into the content frame, checks the row, sets the title,
 * sends an analytics event and closes the drawer. Back presses either count toward exit or show
 * the ad popup.
 */
package com.app.videohai.view;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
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

import com.app.videohai.adapter.NavDrawerListAdapter;
import com.app.videohai.bean.CatagroriesBean;
import com.app.videohai.bean.NavDrawerItem;
import com.app.videohai.bean.VideoBean;
import com.app.videohai.fragment.Content_Fragment;
import com.app.videohai.fragment.HotVideos;
import com.app.videohai.json.CatagoriesJson;
import com.app.videohai.json.ContentJson;
import com.app.videohai.json.DialogAdsJSON;
import com.app.videohai.utils.GoogleAnalyticsApp;
import com.app.videohai.utils.URL_CONTACT;
import com.welroza.videohai.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.VideoEvents;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends StartApp implements View.OnClickListener {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private TypedArray navMenuIcons;
	/**
	 * Static, so a list loaded by an earlier instance in the same process is still here; the
	 * first-start timer treats non-null as loaded, and displayView and LoadContent index it by
	 * drawer row.
	 */
	public static ArrayList<CatagroriesBean> arr_danhmuc;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	Button btnToChangecolor, btnToFullscreen, btnToList, btnToListViewpager;
	JCVideoPlayer videoController1, videoController2, videoController3;
	Fragment fragment;
	private ArrayList<VideoBean> arr, arr_video;
	VideoBean videoBean;
	/**
	 * Drawer row most recently passed to displayView; LoadContent copies it at request time.
	 */
	private int vitri;
	ListView lv;
	private DialogAdsJSON dialogAdsJSON;
	Timer timer;
	/**
	 * Set false once the first-start timer has shown its row, so the poll is not scheduled again
	 * by this instance.
	 */
	private Boolean isRun = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = conManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile_3g = conManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// The layout and drawer are set up only when Wi-Fi or mobile data is connected;
			// otherwise only a toast appears and the fields stay null. A device without mobile
			// data has no mobile info.
			if (wifi.isConnected() || (mobile_3g != null && mobile_3g.isConnected())) {
				setContentView(R.layout.activity_main);
				// Both titles start as the activity title; the drawer-open title stays fixed while
				// mTitle follows setTitle, so closing the drawer restores the last category name.
				mTitle = mDrawerTitle = getTitle();

				// nav drawer icons from resources
				navMenuIcons = getResources().obtainTypedArray(
						R.array.nav_drawer_icons);

				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

				navDrawerItems = new ArrayList<NavDrawerItem>();
				LoadDanhMuc();
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("app_id",URL_CONTACT.app_id+""));
				dialogAdsJSON=new DialogAdsJSON(nameValuePairs, MainActivity.this,
						"http://ads.example/nhacphim/get_ad_google.php?app_id=");

				dialogAdsJSON.execute();
				// Nothing below reads navMenuIcons, so the typed array is released right after it
				// is obtained.
				navMenuIcons.recycle();

				mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

				// setting the nav drawer list adapter

				mDrawerList.setAdapter(adapter);

				ActionBar bar = getActionBar();
				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8FF")));
				// enabling action bar app icon and behaving it as toggle button
				getActionBar().setDisplayHomeAsUpEnabled(true);
				getActionBar().setHomeButtonEnabled(true);

				// The anonymous toggle swaps the action bar title between mDrawerTitle and mTitle
				// as the drawer opens and closes, and asks for the options menu to be rebuilt each
				// time.
				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
						R.drawable.ic_drawer, // nav menu toggle icon
						R.string.app_name, // nav drawer open - description for
											// accessibility
						R.string.app_name // nav drawer close - description for
											// accessibility
				) {
					@Override
					public void onDrawerClosed(View view) {
						getActionBar().setTitle(mTitle);
						invalidateOptionsMenu();
					}

					@Override
					public void onDrawerOpened(View drawerView) {
						getActionBar().setTitle(mDrawerTitle);
						invalidateOptionsMenu();
					}
				};
				mDrawerLayout.setDrawerListener(mDrawerToggle);

				if (savedInstanceState == null && isRun) {
					// on first start, poll until the categories are loaded, then show item 7

					timer = new Timer();
					// Runs with no delay and then every 1000 ms on the Timer thread; each tick
					// posts to the UI thread because displayView touches views. With a list
					// already present from an earlier instance, the first tick fires at once.
					timer.schedule(new TimerTask() {
						@Override
						public void run() {							
							MainActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {								
									if (arr_danhmuc != null) {
										// Row 7 needs at least eight categories; with fewer,
										// get(7) throws inside the posted runnable.
										displayView(7);
										timer.cancel();
										isRun = false;									
									}	
								}
							});
						}
					}, 0, 1000);
				}
			} else {
				// no Wi-Fi or mobile connection
				Toast.makeText(getApplicationContext(), "Not Connect Internet",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any setup exception is only logged, so the activity can be left partly built with
			// some fields null.
			Log.e("Loi: ", e + "");
		}
	}

	/**
	 * The screen name and the event's category, action and label are all set to the same string;
	 * string concatenation turns a null title into "null" rather than failing.
	 */
	public void Ananlytic(String title) {
		Tracker t = ((GoogleAnalyticsApp) getApplication())
				.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
		t.setScreenName(title + "");
		t.send(new HitBuilders.EventBuilder().setCategory(title + "")
				.setAction(title + "").setLabel(title + "").build());
	}

	/***
	 * Called when invalidateOptionsMenu() is triggered
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu visible.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The drawer toggle handles the home icon first; other items fall through to the switch.
		// Without a connection there is no toggle.
		if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {

			return true;
		}
		switch (item.getItemId()) {
		case R.id.icon_share:
			// Share sends a plain-text intent holding the app's store page, and the system lets
			// the user pick the target app.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(
					Intent.EXTRA_TEXT,
					"https://play.google.com/store/apps/details?id="
							+ "com.welroza.videohai");
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Called when invalidateOptionsMenu() is triggered
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Any exception is swallowed, so preparing the menu still succeeds when the drawer views
		// were never set up offline; the isDrawerOpen result is not used.
		try {
			mDrawerLayout.isDrawerOpen(mDrawerList);
		} catch (Exception e) {
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Diplaying fragment view for selected nav drawer list item
	 * */
	private void displayView(int position) {
		// update the main content by replacing fragments
		vitri = position;
		// Positions 0 to 10 map to the category at the same index; any other position does
		// nothing. Each needs arr_danhmuc to hold that index and an id that parses as an int.
		// vitri is stored first because LoadContent keeps it for its callbacks.
		switch (position) {
		// Example: a tap on row 3 whose category id is "12" calls LoadContent(12, title of row 3).
		// A non-numeric id throws NumberFormatException, and a short list throws
		// IndexOutOfBoundsException; neither is caught here.
		case 0:
			LoadContent(Integer.parseInt(arr_danhmuc.get(0).getId()),
					arr_danhmuc.get(0).getTitle());
			break;
		case 1:
			LoadContent(Integer.parseInt(arr_danhmuc.get(1).getId()),
					arr_danhmuc.get(1).getTitle());
			break;
		case 2:
			LoadContent(Integer.parseInt(arr_danhmuc.get(2).getId()),
					arr_danhmuc.get(2).getTitle());
			break;
		case 3:
			LoadContent(Integer.parseInt(arr_danhmuc.get(3).getId()),
					arr_danhmuc.get(3).getTitle());
			break;
		case 4:
			LoadContent(Integer.parseInt(arr_danhmuc.get(4).getId()),
					arr_danhmuc.get(4).getTitle());
			break;
		case 5:
			LoadContent(Integer.parseInt(arr_danhmuc.get(5).getId()),
					arr_danhmuc.get(5).getTitle());
			break;
		case 6:
			LoadContent(Integer.parseInt(arr_danhmuc.get(6).getId()),
					arr_danhmuc.get(6).getTitle());
			break;
		case 7:
			LoadContent(Integer.parseInt(arr_danhmuc.get(7).getId()),
					arr_danhmuc.get(7).getTitle());
			break;
		case 8:
			LoadContent(Integer.parseInt(arr_danhmuc.get(8).getId()),
					arr_danhmuc.get(8).getTitle());
			break;
		case 9:
			LoadContent(Integer.parseInt(arr_danhmuc.get(9).getId()),
					arr_danhmuc.get(9).getTitle());
			break;
		case 10:
			LoadContent(Integer.parseInt(arr_danhmuc.get(10).getId()),
					arr_danhmuc.get(10).getTitle());
			break;

		default:
			break;
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeps mTitle in step so the drawer close callback restores this title instead of the one
		// from before.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during onPostCreate() and onConfigurationChanged()...
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		try {			
			// Caught because the toggle is null when onCreate found no connection.
			mDrawerToggle.syncState();
		} catch (Exception e) {
		}
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration to the toggle so its icon state follows rotations.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops every player when the activity leaves the foreground, so audio does not keep
		// playing in the background.
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// When isExit is set, or no ads were asked for (no connection), the first back press shows
		// a hint and the second leaves. The count lives in the static EXIT and is reset to 0 on
		// exit. Otherwise back shows the ad popup instead of leaving.
		if (URL_CONTACT.isExit || dialogAdsJSON == null) {
			// Example: EXIT goes 0→1 on the first press and shows the hint; the next press makes
			// it 2, resets it to 0 and finishes the activity. Because EXIT is static, a count left
			// at 1 carries over to a later instance.
			URL_CONTACT.EXIT = URL_CONTACT.EXIT + 1;
			if (URL_CONTACT.EXIT == 2) {
				URL_CONTACT.EXIT = 0;
				super.onBackPressed();
			}
			else
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.exit_back),
					Toast.LENGTH_LONG).show();
		}
		else{
			dialogAdsJSON.showPopup();
		}
	}

	/**
	 * EventBus calls methods named onEventMainThread on the main thread; each known type is logged
	 * with its title (obj) and URL (obj1), and any other type is ignored.
	 */
	public void onEventMainThread(VideoEvents event) {
		if (event.type == VideoEvents.POINT_START_ICON) {
			Log.i("Video Event", "POINT_START_ICON title is : " + event.obj
					+ " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_START_THUMB) {
			Log.i("Video Event", "POINT_START_THUMB title is : " + event.obj
					+ " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_STOP) {
			Log.i("Video Event", "POINT_STOP title is : " + event.obj
					+ " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_STOP_FULLSCREEN) {
			Log.i("Video Event", "POINT_STOP_FULLSCREEN title is : " + event.obj
					+ " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_RESUME) {
			Log.i("Video Event", "POINT_RESUME title is : " + event.obj
					+ " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_RESUME_FULLSCREEN) {
			Log.i("Video Event", "POINT_RESUME_FULLSCREEN title is : "
					+ event.obj + " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_CLICK_BLANK) {
			Log.i("Video Event", "POINT_CLICK_BLANK title is : " + event.obj
					+ " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_CLICK_BLANK_FULLSCREEN) {
			Log.i("Video Event", "POINT_CLICK_BLANK_FULLSCREEN title is : "
					+ event.obj + " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_CLICK_SEEKBAR) {
			Log.i("Video Event", "POINT_CLICK_SEEKBAR title is : " + event.obj
					+ " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_CLICK_SEEKBAR_FULLSCREEN) {
			Log.i("Video Event", "POINT_CLICK_SEEKBAR_FULLSCREEN title is : "
					+ event.obj + " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_AUTO_COMPLETE) {
			Log.i("Video Event", "POINT_AUTO_COMPLETE title is : " + event.obj
					+ " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_AUTO_COMPLETE_FULLSCREEN) {
			Log.i("Video Event",
					"POINT_AUTO_COMPLETE_FULLSCREEN title is : " + event.obj
							+ " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_ENTER_FULLSCREEN) {
			Log.i("Video Event", "POINT_ENTER_FULLSCREEN title is : "
					+ event.obj + " url is : " + event.obj1);
		} else if (event.type == VideoEvents.POINT_QUIT_FULLSCREEN) {
			Log.i("Video Event", "POINT_QUIT_FULLSCREEN title is : "
					+ event.obj + " url is : " + event.obj1);
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();

	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		/**
		 * The tapped row index goes straight to displayView, so drawer rows must stay in the same
		 * order as arr_danhmuc.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item		
			displayView(position);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops EventBus from delivering VideoEvents to this instance after it is destroyed, and
		// the first-start timer if the categories never came.
		EventBus.getDefault().unregister(this);
		if (timer != null) {
			timer.cancel();
		}

	}

	/**
	 * DANH MUC
	 */
	private void LoadDanhMuc() {
		// The category request sends no parameters.
		ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
		CatagoriesJson catagoriesJson = new CatagoriesJson(param_inbox, this,
				URL_CONTACT.URL_LISTCATAGORIES) {
			@Override
			protected void onPostExecute(ArrayList<CatagroriesBean> result) {
				// The callback runs after the request completes, and the drawer is filled only
				// from the returned list.
				super.onPostExecute(result);
				// A failed request leaves the drawer empty.
				if (result == null) {
					return;
				}
				// Each category adds a drawer item with its title and icon 0; the adapter set
				// below is built from result directly.
				for (int i = 0; i < result.size(); i++) {
					navDrawerItems.add(new NavDrawerItem(
							result.get(i).getTitle(),
							0));
				}
				mDrawerList
						.setOnItemClickListener(new SlideMenuClickListener());
				// Setting the static list here is what lets the first-start timer stop and open
				// its row.
				arr_danhmuc = result;
				adapter = new NavDrawerListAdapter(MainActivity.this, result);
				mDrawerList.setAdapter(adapter);
			}
		};
		catagoriesJson.execute();
	}

	/**
	 * Load Content
	 * 
	 * @param id
	 * @param tr
	 */
	private void LoadContent(int id, String tr) {
		// The callbacks below check and title the row picked for this request, not a later pick.
		final int vitri = this.vitri;
		try {
			// A new empty list is created on each load; the fetched videos go to the fragment and
			// are not stored here.
			arr_video = new ArrayList<VideoBean>();
			// The branch is chosen by the category title, ignoring case. The hot-videos title
			// requests page 1 of the hot list. The more-apps title opens a link. Any other title
			// requests page 1 of that category by id.
			if (tr.equalsIgnoreCase("TOP HÀI")) {// LOAD TOP VIDEO
				ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
				param_inbox.add(new BasicNameValuePair("page", 1 + ""));
				ContentJson json = new ContentJson(param_inbox, this,
						URL_CONTACT.URL_HOTVIDEOS) {
					@Override
					protected void onPostExecute(ArrayList<VideoBean> result) {
						super.onPostExecute(result);
						if (result != null) {
							// The id parameter is captured by the callback, so the fragment gets
							// the category id of this request.
							fragment = new HotVideos(result, id);
							if (fragment != null) {
								FragmentManager fragmentManager = getFragmentManager();
								fragmentManager
										.beginTransaction()
										.replace(R.id.frame_container, fragment)
										.commit();	
								// Checking and scrolling to the row happen only after data
								// arrives, so a failed load leaves the previous selection and
								// fragment in place.
								mDrawerList.setItemChecked(vitri, true);
								mDrawerList.setSelection(vitri);
								/**
								 * Tracker
								 */
								if (arr_danhmuc != null) {
									// Uses the row captured at request time, so a later tap before
									// this reply does not change which title is shown and tracked.
									setTitle(arr_danhmuc.get(vitri).getTitle());
									Ananlytic(arr_danhmuc.get(vitri)
											.getTitle());
								}
								mDrawerLayout.closeDrawer(mDrawerList);
							} else {
								Log.e("MainActivity", "Error in creating fragment");
							}
						}
						else
							Toast.makeText(MainActivity.this, "Not connect server!Try again", Toast.LENGTH_LONG).show();
					}
				};
				json.execute();
			} else if (tr.equalsIgnoreCase("MORE APPS")) {// MORE APPS
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The category's image-link field is used as the URI to open; the concatenation
				// yields "null" when it is missing.
				i.setData(Uri.parse(arr_danhmuc.get(vitri).getLink_image() + ""));
				startActivity(i);
			} else {
				ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
				// The category request sends the numeric id and page 1, so only the first page is
				// loaded here.
				param_inbox.add(new BasicNameValuePair("id", id + ""));
				param_inbox.add(new BasicNameValuePair("page", 1 + ""));
				ContentJson json = new ContentJson(param_inbox, this,
						URL_CONTACT.URL_CONTENT) {
					@Override
					protected void onPostExecute(ArrayList<VideoBean> result) {
						super.onPostExecute(result);
						if (result != null) {
							fragment = new Content_Fragment(result, id);
							if (fragment != null) {
								FragmentManager fragmentManager = getFragmentManager();
								fragmentManager
										.beginTransaction()
										.replace(R.id.frame_container, fragment)
										.commit();	
								mDrawerList.setItemChecked(vitri, true);
								mDrawerList.setSelection(vitri);
								/**
								 * Tracker
								 */
								if (arr_danhmuc != null) {
									setTitle(arr_danhmuc.get(vitri).getTitle());
									Ananlytic(arr_danhmuc.get(vitri)
											.getTitle());
								}	
								mDrawerLayout.closeDrawer(mDrawerList);
							} else {
								Log.e("MainActivity", "Error in creating fragment");
							}
						}
						else
							Toast.makeText(MainActivity.this, "Not connect server!Try again", Toast.LENGTH_LONG).show();
					}
				};
				json.execute();
			}
		} catch (Exception e) {
			// Any exception from the request setup or the link intent ends up here, and only a
			// fixed message is logged.
			Log.e("Loi ", "null arr");
		}

	}
}

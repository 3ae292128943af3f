/*
 * Runs the main screen: a navigation drawer whose rows are video categories fetched from a server,
 * and a content frame that shows the videos of the chosen category. onCreate checks for Wi-Fi or
 * mobile data, then starts the category, ad list and ad dialog requests, and a one-second timer
 * waits for the categories to arrive and opens the seventh. Choosing a drawer row goes through
 * displayView to LoadContent, which fetches that category and, when the list returns, swaps a
 * HotVideos or Content_Fragment into the frame, checks the row and sets the title. The static
 * arr_danhmuc and the field vitri are the state shared between the loaders, the timer and the
 * drawer. The back key opens an ad dialog instead of leaving, and player events from EventBus are
 * only logged.
 */
package com.welroza.truyencotich.view;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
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

import com.welroza.truyencotich.R;
import com.welroza.truyencotich.adapter.AdsAdapter;
import com.welroza.truyencotich.adapter.NavDrawerListAdapter;
import com.welroza.truyencotich.bean.Ads;
import com.welroza.truyencotich.bean.CatagroriesBean;
import com.welroza.truyencotich.bean.NavDrawerItem;
import com.welroza.truyencotich.bean.VideoBean;
import com.welroza.truyencotich.fragment.Content_Fragment;
import com.welroza.truyencotich.fragment.HotVideos;
import com.welroza.truyencotich.json.AdsJson;
import com.welroza.truyencotich.json.CatagoriesJson;
import com.welroza.truyencotich.json.ContentJson;
import com.welroza.truyencotich.json.DialogAdsJSON;
import com.welroza.truyencotich.utils.GoogleAnalyticsApp;
import com.welroza.truyencotich.utils.URL_CONTACT;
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
    ListView lv;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * mDrawerTitle is shown while the drawer is open and mTitle while it is closed; both start as
     * the activity title, and setTitle later moves mTitle to the chosen category.
     */
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;

    /**
     * Static, so it is shared by every instance in the process and outlives this one. Null until
     * the first category response; the start-up timer polls it, and displayView and the
     * LoadContent callbacks index it by drawer position.
     */
    public static ArrayList<CatagroriesBean> arr_danhmuc;
    private ArrayList<Ads> arr_ads = new ArrayList<>();

    private ArrayList<NavDrawerItem> navDrawerItems;
    private TypedArray navMenuIcons;
    private NavDrawerListAdapter adapter;
    private DialogAdsJSON dialogAdsJSON;
    /**
     * Drawer position of the latest pick, which is also the index into arr_danhmuc: position n
     * opens category n.
     */
    private int vitri;
    private ArrayList<VideoBean> arr_video;
    private ArrayList<VideoBean> arr;

    Button btnToChangecolor;
    Button btnToFullscreen;
    Button btnToList;
    Button btnToListViewpager;
    VideoBean videoBean;
    JCVideoPlayer videoController1;
    JCVideoPlayer videoController2;
    JCVideoPlayer videoController3;

    /**
     * Turns false once the default category has been opened; on a fresh instance it is always true
     * when onCreate tests it.
     */
    private Boolean isRun = true;

    /**
     * Created only on a first start with a connection and stays null otherwise, hence the null
     * check in onDestroy.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A device with no Wi-Fi info, a missing view or a null action bar throws here; the
        // exception is caught below and the screen stays as far as setup got.
        try {
            ConnectivityManager conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo wifi = conManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile_3g = conManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // With no connection only the toast is shown. The layout, drawer and toggle are never
            // set up, which is why onPostCreate and onPrepareOptionsMenu wrap their drawer calls
            // in try. A device without mobile data has no mobile info.
            if (wifi.isConnected() == false && (mobile_3g == null || mobile_3g.isConnected() == false)) {
                Toast.makeText(getApplicationContext(),
                        "Not Connect Internet", Toast.LENGTH_LONG).show();


            } else {
                setContentView(R.layout.activity_main);

                mTitle = mDrawerTitle = getTitle();
                navMenuIcons = getResources()
                        .obtainTypedArray(R.array.nav_drawer_icons);
                mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

                navDrawerItems = new ArrayList<NavDrawerItem>();
                // LoadDanhMuc and LoadAds only start requests; their results arrive later in
                // callbacks, which is why the drawer adapter and the default category are
                // installed from there.
                LoadDanhMuc();

                LoadAds();
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("app_id", "" + URL_CONTACT.app_id));
                // A third request, to the same ad endpoint and with the same app_id as LoadAds;
                // DialogAdsJSON handles its own response with this activity as context.
                dialogAdsJSON = new DialogAdsJSON(nameValuePairs, MainActivity.this, "http://apps.example/nhacphim/get_ad_google.php");
                dialogAdsJSON.execute();


                navMenuIcons.recycle();

                mDrawerList.setOnItemClickListener(new SlideMenuClickListener());


                // Holds whatever adapter the category callback has built so far; that callback
                // also sets the list's adapter itself, which is what fills the drawer.
                mDrawerList.setAdapter(adapter);


                ActionBar bar = getActionBar();
                bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8FF")));
                getActionBar().setDisplayHomeAsUpEnabled(true);
                getActionBar().setHomeButtonEnabled(true);

                // The toggle drives the home icon with R.drawable.ic_drawer as its indicator; on
                // each open or close it swaps the action-bar title between mDrawerTitle and mTitle
                // and calls invalidateOptionsMenu so onPrepareOptionsMenu runs again.
                mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                        R.drawable.ic_drawer, R.string.app_name,
                        R.string.app_name) {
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

                // Registers the toggle for the drawer's slide, open and close events; without it
                // the two callbacks above never fire.
                mDrawerLayout.setDrawerListener(mDrawerToggle);


                // Poll once a second until the categories have loaded, then open the default one
                if (savedInstanceState == null && isRun) {
                    // Runs at once, then every 1000 ms, on the timer's own thread, so the check is
                    // posted to the UI thread where arr_danhmuc is written and views may be
                    // touched. Index 6 is the seventh category, so the list must hold at least
                    // seven rows. If the categories never come, polling goes on until onDestroy
                    // cancels it.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_danhmuc != null) {
                                        displayView(6);
                                        timer.cancel();
                                        isRun = false;
                                    }

                                }
                            });

                        }
                    }, 0, 1000);
                }
            }
        } catch (Exception e) {
            // Only the exception text is logged; nothing is shown to the user.
            Log.e("Loi: ", "" + e);
        }
    }


    /**
     * Sends one event hit through the app tracker, with the title as screen name, category, action
     * and label alike: for a title "Top Video" all four read "Top Video". The application object
     * must be a GoogleAnalyticsApp for the cast to work. The "" + prefix turns a null title into
     * the text null instead of throwing.
     */
    public void Ananlytic(String title) {
        Tracker t = ((GoogleAnalyticsApp) getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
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
        // The toggle gets the first chance at the item, so the home button opens and closes the
        // drawer instead of reaching the switch. Without a connection there is no toggle.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) // true if the
            // toggleButton is
            // clicked
            return true;
        // Only the share item is handled here; it offers the app's store page as plain text to
        // apps that accept ACTION_SEND. Every other item goes to the superclass.
        switch (item.getItemId()) {

            case R.id.icon_share:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welroza.truyencotich");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        try {
            mDrawerLayout.isDrawerOpen(mDrawerList);
        } catch (Exception e) {
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each tap on a drawer row opens the category at the same index through displayView.
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            displayView(position);
        }
    }

    /**
     * Positions 0 to 10 each load the category at the same index of arr_danhmuc; any other
     * position changes vitri but loads nothing. A category at position 3 with id "12" becomes
     * LoadContent(12, its title). The parse and the get run here, outside LoadContent's try, so a
     * non-numeric id or a position past the end of the list throws from this method.
     */
    private void displayView(int position) {
        // vitri must be set before LoadContent, which keeps it for its callbacks to check the
        // drawer row and look up the title of the tap that started the request.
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

        }

    }

    /**
     * The fragment most recently swapped into R.id.frame_container by a LoadContent callback.
     */
    Fragment fragment;

    /**
     * Besides showing the title now, records it in mTitle so onDrawerClosed restores the category
     * name. It does not call the superclass, so getTitle keeps the title from start-up, which
     * mDrawerTitle relies on.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // Brings the drawer indicator in line with the drawer's open or closed state once
            // onCreate and any state restore have finished.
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
        // Stops every JCVideoPlayer when the screen leaves the foreground, so no video keeps
        // playing behind another activity.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity from here: it only opens the ad dialog, whose Exit
        // button ends the process. Back on the open dialog closes just the dialog.
        ShowDialogAds();

    }

    private void LoadAds() {
        ArrayList<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("app_id", "" + URL_CONTACT.app_id));
        new AdsJson(param, MainActivity.this, "http://apps.example/nhacphim/get_ad_google.php") {
            @Override
            protected void onPostExecute(ArrayList<Ads> result) {
                super.onPostExecute(result);
                // Until this arrives, arr_ads is the empty list set at construction, so
                // ShowDialogAds shows an empty list; a failed request leaves it so.
                if (result == null) {
                    return;
                }
                arr_ads = result;
                Log.d("arr_ads", "" + arr_ads.size());
            }
        }.execute();

    }

    /**
     * Builds a new dialog on each call; it lists the ads held in arr_ads at that moment, each row
     * opening its ad link, and adds rate, more-apps and exit buttons. Any exception while building
     * it is dropped, and the steps after it are skipped.
     */
    private void ShowDialogAds() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.layout_show_dialog);
            dialog.setTitle("Top App Hot");
            ListView lv = (ListView) dialog.findViewById(R.id.lv_ads);
            AdsAdapter ad = new AdsAdapter(MainActivity.this, 2, arr_ads);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.d("click", "ds");
                    // Reads arr_ads at click time; a null link becomes the text null through the
                    // "" + prefix.
                    startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("" + arr_ads.get(position).getAds_link())
                            )
                    );

                }
            });
            lv.setAdapter(ad);
            dialog.show();

            Button btn_rate = (Button) dialog.findViewById(R.id.btn_rate);

            btn_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String appPackageName = getPackageName();
                    // Tries the store app's market scheme first and falls back to the web store
                    // page when no app handles that scheme.
                    try {
                        MainActivity.this.startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + appPackageName)
                                )
                        );

                    } catch (ActivityNotFoundException anfe) {
                        MainActivity.this.startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                                )
                        );
                    }

                }
            });

            Button btn_more = (Button) dialog.findViewById(R.id.btn_moreapp);
            btn_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri
                            .parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                    startActivity(i);
                }
            });

            Button btn_exit = (Button) dialog.findViewById(R.id.btn_exit);
            btn_exit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Ends the whole process at once, with no further lifecycle callbacks; this is
                    // the way out of the app from the back key.
                    System.exit(0);
                }
            });
        } catch (Exception e) {
        }


    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for each posted
     * VideoEvents while this object is registered; onDestroy unregisters it. Each branch only logs
     * the event type with event.obj as title and event.obj1 as URL, and any other type is ignored.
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
            Log.i("Video Event", "POINT_STOP_FULLSCREEN title is : "
                    + event.obj + " url is : " + event.obj1);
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
            Log.i("Video Event",
                    "POINT_CLICK_SEEKBAR_FULLSCREEN title is : " + event.obj
                            + " url is : " + event.obj1);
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


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops this instance from receiving further VideoEvents after it is destroyed, and the
        // first-start timer if the categories never came.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * Requests the category list with no parameters. The callback fills the drawer from the
     * response and publishes it through arr_danhmuc, which is what releases the start-up timer.
     */
    private void LoadDanhMuc() {
        ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();

        new CatagoriesJson(param_inbox, MainActivity.this, URL_CONTACT.URL_LISTCATAGORIES) {
            @Override
            protected void onPostExecute(final ArrayList<CatagroriesBean> result) {
                super.onPostExecute(result);
                // A failed request leaves the drawer empty.
                if (result == null) {
                    // arr_danhmuc is left as it was, so on a first run the start-up timer keeps
                    // polling until onDestroy.
                    return;
                }
                for (int i = 0; i < result.size(); i++) {
                    // One row per category with icon 0, appended to navDrawerItems in response
                    // order.
                    navDrawerItems.add(new NavDrawerItem(result.get(i).getTitle(), 0));
                }

                mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

                // Static: replaces the list that every instance indexes by drawer position, so row
                // n of the adapter built next and index n here name the same category.
                arr_danhmuc = result;

                adapter = new NavDrawerListAdapter(MainActivity.this, result);

                mDrawerList.setAdapter(adapter);


            }

        }.execute();
    }

    /**
     * Picks the request by the category title, compared ignoring case: "TOP VIDEO" loads page 1 of
     * hot videos, "MORE APPS" opens the category's link_image as a URL, and anything else loads
     * page 1 of the category whose id is sent. Exceptions here, such as a null title, are logged
     * with a fixed message.
     */
    private void LoadContent(final int id, String tr) {
        // The callbacks below check and title the row picked for this request, not a later pick.
        final int vitri = this.vitri;
        try {
            arr_video = new ArrayList<>();

            // For example "Top Video" and "top video" both take this branch.
            if (tr.equalsIgnoreCase("TOP VIDEO")) {
                ArrayList<NameValuePair> param_inbox = new ArrayList<>();
                // Only the page is sent; the id is kept for the HotVideos fragment.
                param_inbox.add(new BasicNameValuePair("page", "1"));
                new ContentJson(param_inbox, MainActivity.this, URL_CONTACT.URL_HOTVIDEOS) {
                    @Override
                    protected void onPostExecute(final ArrayList<VideoBean> result) {
                        super.onPostExecute(result);
                        if (result != null) {
                            // On success: replace the frame, check and scroll to the row picked
                            // for this request, retitle the bar, send the analytics event and
                            // close the drawer.
                            fragment = new HotVideos(result, id);

                            if (fragment != null) {
                                FragmentManager fragmentManager = getFragmentManager();
                                // update the main content by replacing fragments
                                fragmentManager.beginTransaction()
                                        .replace(R.id.frame_container, fragment)
                                        .commit();

                                // update selected item and title, then close the
                                // drawer
                                mDrawerList.setItemChecked(vitri, true);
                                mDrawerList.setSelection(vitri);
                                if (arr_danhmuc != null) {
                                    setTitle(arr_danhmuc.get(vitri)
                                            .getTitle());
                                    Ananlytic(arr_danhmuc.get(vitri)
                                            .getTitle());
                                }

                                mDrawerLayout.closeDrawer(mDrawerList);
                            } else {
                                // error in creating fragment
                                Log.e("MainActivity", "Error in creating fragment");
                            }

                        } else {
                            // A null result means the request failed; the current fragment stays
                            // and the drawer is left open.
                            Toast.makeText(MainActivity.this, "Not connect server!Try again", Toast.LENGTH_LONG).show();
                        }
                    }

                }.execute();

            } else if (tr.equalsIgnoreCase("MORE APPS")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The category's link_image value is opened as a URL; no fragment changes and the
                // drawer row is not checked.
                i.setData(Uri
                        .parse("" + arr_danhmuc.get(vitri).getLink_image()));
                startActivity(i);
            } else {
                ArrayList<NameValuePair> param_inbox = new ArrayList<>();
                // For example id 12 sends id=12 and page=1.
                param_inbox.add(new BasicNameValuePair("id", "" + id));
                param_inbox.add(new BasicNameValuePair("page", "1"));
                new ContentJson(param_inbox, MainActivity.this, URL_CONTACT.URL_CONTENT ) {
                    @Override
                    protected void onPostExecute(final ArrayList<VideoBean> result) {
                        super.onPostExecute(result);
                        if (result != null) {
                            // Same steps as the hot-video branch, with Content_Fragment taking the
                            // list and the category id.
                            fragment = new Content_Fragment(result, id);
                            if (fragment != null) {
                                FragmentManager fragmentManager = getFragmentManager();
                                // update the main content by replacing fragments
                                fragmentManager.beginTransaction()
                                        .replace(R.id.frame_container, fragment)
                                        .commit();

                                // update selected item and title, then close the
                                // drawer
                                mDrawerList.setItemChecked(vitri, true);
                                mDrawerList.setSelection(vitri);
                                if (arr_danhmuc != null) {
                                    setTitle(arr_danhmuc.get(vitri)
                                            .getTitle());
                                    Ananlytic(arr_danhmuc.get(vitri)
                                            .getTitle());
                                }

                                mDrawerLayout.closeDrawer(mDrawerList);
                            } else {
                                // error in creating fragment
                                Log.e("MainActivity", "Error in creating fragment");
                            }

                        } else {
                            Toast.makeText(MainActivity.this, "Not connect server!Try again", Toast.LENGTH_LONG).show();
                        }
                    }

                }.execute();
            }


        } catch (Exception e) {
            Log.e("Loi ", "null arr");
        }
    }


}

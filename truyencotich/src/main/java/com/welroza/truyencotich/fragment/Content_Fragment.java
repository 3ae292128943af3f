/*
 * Shows one category's videos in an endless list, starting from a list passed in and fetching
 * later pages of that category as the user reaches the bottom. onCreateView builds an
 * EndlessAdapter over arr and makes the fragment the list's listener. Each loadData call advances
 * page, posts the category id and page to the content URL, and passes the result to the list. A
 * row tap hands the video's link and image to ContentVideoItem through static fields and reports a
 * view to the view URL. arr, id_content and page are kept across re-creation in the saved-state
 * bundle.
 */
package com.welroza.truyencotich.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.welroza.truyencotich.R;
import com.welroza.truyencotich.adapter.EndlessAdapter;
import com.welroza.truyencotich.adapter.EndlessListView;
import com.welroza.truyencotich.bean.VideoBean;
import com.welroza.truyencotich.json.ContentJson;
import com.welroza.truyencotich.json.ViewJson;
import com.welroza.truyencotich.utils.URL_CONTACT;
import com.welroza.truyencotich.view.ContentVideoItem;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Content_Fragment extends Fragment implements
        EndlessListView.EndlessListener {
    private EndlessListView lv;
    private EndlessAdapter adapter;
    /**
     * The page that arr already holds. loadData increments it before requesting, so the first load
     * fetches page 2.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list object, so a tapped position indexes into it.
     */
    private ArrayList<VideoBean> arr;
    /**
     * Category id sent with every page request.
     */
    private int id_content;
    View rootView;
    JCVideoPlayer videoController1, videoController2, videoController3;

    public Content_Fragment() {
    }

    /**
     * Android recreates fragments through the no-argument constructor; onCreateView then takes arr,
     * id_content and page back from the saved state. The annotation only silences the lint
     * warning.
     */
    @SuppressLint("ValidFragment")
    public Content_Fragment(ArrayList<VideoBean> arr, int id_content) {
        super();
        this.arr = arr;
        this.id_content = id_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_hotvideos, container,
                false);
        // A fragment re-created through the no-argument constructor takes back what
        // onSaveInstanceState kept.
        if (savedInstanceState != null) {
            // Keys must match those written in onSaveInstanceState.
            arr = (ArrayList<VideoBean>) savedInstanceState.getSerializable("arr");
            id_content = savedInstanceState.getInt("id_content");
            page = savedInstanceState.getInt("page");
        }
        // If arr is still null here, the adapter's null guard reports zero rows.
        adapter = new EndlessAdapter(getActivity(), arr, R.layout.item_list);
        lv = (EndlessListView) rootView.findViewById(R.id.el);
        lv.setLoadingView(R.layout.loading_layout);
        lv.setAdapter(adapter);
        lv.setListener(this);

        try {
            // The isRegistered check avoids registering the activity again when the fragment's
            // view is rebuilt.
            if (!EventBus.getDefault().isRegistered(getActivity())) {
                EventBus.getDefault().register(getActivity());
            }

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Both calls index arr with the tapped position.
                    OpenContent(position);
                    PutCountView(position);
                }
            });
        } catch (Exception e) {

        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // ArrayList is serializable, but the bundle can only be written out if VideoBean is too.
        outState.putSerializable("arr", arr);
        outState.putInt("id_content", id_content);
        outState.putInt("page", page);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every video player once the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();

    }

    @Override
    public void onStop() {

        super.onStop();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void LoadData() {


    }


    private void PutCountView(int vitri) {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // Only the video's id is sent. ViewJson runs in the background, and its result is not read
        // here.
        nameValuePairs
                .add(new BasicNameValuePair("id", "" + arr.get(vitri).getId()));
        ViewJson json = new ViewJson(nameValuePairs, getActivity(), URL_CONTACT.URL_VIEW);
        json.execute();
        Log.d("test_json", "" + arr.get(vitri).getId() + "");
    }

    private void OpenContent(int vitri) {
        // ContentVideoItem takes the link and image from these static fields, so they are assigned
        // before startActivity.
        ContentVideoItem.linkvieo = arr.get(vitri).getLink_video();
        Log.d("test_s", ContentVideoItem.linkvieo);
        ContentVideoItem.linkimage = arr.get(vitri).getLink_image();
        Intent it = new Intent(getActivity(), ContentVideoItem.class);
        startActivity(it);
    }

    @Override
    public void loadData() {
        // page is advanced before the request and stays advanced whatever the request returns.
        page++;
        ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
        // Example: category 7 on the second load sends id "7" and page "2".
        param_inbox.add(new BasicNameValuePair("id", id_content + ""));
        param_inbox.add(new BasicNameValuePair("page", page + ""));
        ContentJson json = new ContentJson(param_inbox, getActivity(), URL_CONTACT.URL_CONTENT) {
            @Override
            protected void onPostExecute(ArrayList<VideoBean> result) {
                super.onPostExecute(result);

                // The fetched page is handed to the list as it is, null included.
                lv.addNewData(result);
            }

        };
        json.execute();

    }

}

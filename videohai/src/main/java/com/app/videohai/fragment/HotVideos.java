/*
 * Shows the hot videos list in an EndlessListView and pages in more as the user scrolls.
 * onCreateView wraps arr in an EndlessAdapter and registers the fragment as the list's listener.
 * When the list asks for more, loadData raises page and fetches that page from the hot videos URL
 * through ContentJson, then hands the result to the list. Tapping a row opens ContentVideoItem
 * through its static fields and reports a view through ViewJson. arr, id_content and page go into
 * the saved state and come back in onCreateView, and onPause releases every JCVideoPlayer video.
 */
package com.app.videohai.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.app.videohai.adapter.EndlessAdapter;
import com.app.videohai.adapter.EndlessListView;
import com.app.videohai.bean.VideoBean;
import com.app.videohai.json.ContentJson;
import com.app.videohai.json.ViewJson;
import com.app.videohai.utils.URL_CONTACT;
import com.app.videohai.view.ContentVideoItem;
import com.welroza.videohai.R;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HotVideos extends Fragment implements EndlessListView.EndlessListener {
	View rootView;
	private EndlessAdapter adapter;
    private int id_content;

	private EndlessListView lv;
	
	JCVideoPlayer videoController1;
	JCVideoPlayer videoController2;
	JCVideoPlayer videoController3;
	private ArrayList<VideoBean>  arr;
	/**
	 * Number of the last page loaded; starting at 1 makes the first request ask for page 2.
	 */
	private int page=1;

    public HotVideos() {
    }

    /**
     * A system re-creation goes through the empty constructor; onCreateView then takes arr,
     * id_content and page back from the saved state.
     */
    @SuppressLint("ValidFragment")
    public HotVideos(ArrayList<VideoBean> arr, int id_content) {
        this.arr = arr;
        this.id_content=id_content;
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_hotvideos, container,
				false);
		// A fragment re-created through the empty constructor takes back what onSaveInstanceState
		// kept.
		if (savedInstanceState != null) {
			arr = (ArrayList<VideoBean>) savedInstanceState.getSerializable("arr");
			id_content = savedInstanceState.getInt("id_content");
			page = savedInstanceState.getInt("page");
		}
		// The adapter wraps arr itself, so the positions the click handler receives index the same
		// list the rows show.
		adapter = new EndlessAdapter(getActivity(), arr,
				R.layout.item_list);
		lv = (EndlessListView) rootView.findViewById(R.id.el);


		lv.setLoadingView(R.layout.loading_layout);

        lv.setAdapter(adapter);
		lv.setListener(this);

		try {
			if (!EventBus.getDefault().isRegistered(getActivity())) {
				EventBus.getDefault().register(getActivity());
			}
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The video opens first; the view count for the same position is reported
					// after.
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
		// arr is stored as a Serializable, so every VideoBean in it must serialize for saving to
		// work.
		outState.putSerializable("arr", arr);
		outState.putInt("id_content", id_content);
		outState.putInt("page", page);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops any playing video when the fragment leaves the foreground.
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
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("id", arr.get(vitri)
				.getId() + ""));
		new ViewJson(nameValuePairs, getActivity(), URL_CONTACT.URL_VIEW)
				.execute();

		Log.d("test_json", arr.get(vitri).getId() + "");

	}

	private void OpenContent(int vitri) {
		// ContentVideoItem reads both links from static fields set here before it starts; the
		// Intent carries no extras.
		ContentVideoItem.linkvieo = arr.get(vitri).getLink_video();
		Log.d("test_s", ContentVideoItem.linkvieo);
		ContentVideoItem.linkimage = arr.get(vitri).getLink_image();
		Intent it = new Intent(getActivity(), ContentVideoItem.class);
		startActivity(it);
	}

	@Override
	public void loadData() {
        // page rises before the request, e.g. from 1 to 2. Unlike the category list, this request
        // carries only page and no id.
        page++;
		ArrayList<NameValuePair> param_inbox = new ArrayList<>();
		param_inbox.add(new BasicNameValuePair("page", "" + page));
		// The onPostExecute override hands the fetched page to the list view.
		new ContentJson(param_inbox, getActivity(), URL_CONTACT.URL_HOTVIDEOS) {
			@Override
			protected void onPostExecute(ArrayList<VideoBean> result) {
				super.onPostExecute(result);
				lv.addNewData(result);
			}
		}.execute();
	}


}

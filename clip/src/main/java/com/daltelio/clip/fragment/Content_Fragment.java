/*
 * Shows one content category's videos in an endless list and fetches further pages by category id
 * as the list asks for them. Each page request sends id_content and the next page number through
 * ContentJson and hands the returned videos to the list's addNewData. Tapping an item opens
 * ContentVideoItem on that video and reports a view through ViewJson. The list, category id and
 * page counter are kept in the saved state, so a fragment rebuilt through the empty constructor
 * resumes where it was.
 */
package com.daltelio.clip.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltelio.clip.R;
import com.daltelio.clip.adapter.EndlessAdapter;
import com.daltelio.clip.adapter.EndlessListView;
import com.daltelio.clip.bean.VideoBean;
import com.daltelio.clip.json.ContentJson;
import com.daltelio.clip.json.ViewJson;
import com.daltelio.clip.utils.URL_CONTACT;
import com.daltelio.clip.view.ContentVideoItem;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Content_Fragment extends Fragment implements EndlessListView.EndlessListener {
	private EndlessAdapter adapter;
	private EndlessListView lv;
	private int page = 1;
	private ArrayList<VideoBean> arr;
	private int id_content;

	public Content_Fragment() {
	}

	/**
	 * A fragment recreated through the empty constructor takes arr, id_content and page back from
	 * its saved state in onCreateView.
	 */
	@SuppressLint("ValidFragment")
	public Content_Fragment(ArrayList<VideoBean> arr, int id_content) {

		this.arr = arr;
		this.id_content = id_content;
	}


	View rootView;
	JCVideoPlayer videoController1;
	JCVideoPlayer videoController2;
	JCVideoPlayer videoController3;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_hotvideos, container, false);
		// A fragment re-created through the empty constructor takes back what onSaveInstanceState
		// kept.
		if (savedInstanceState != null) {
			arr = (ArrayList<VideoBean>) savedInstanceState.getSerializable("arr");
			id_content = savedInstanceState.getInt("id_content");
			page = savedInstanceState.getInt("page");
		}

		// The adapter wraps arr itself, so a click position from the list indexes arr directly.
		adapter = new EndlessAdapter(getActivity(), arr, R.layout.item_list);

		lv = (EndlessListView) rootView.findViewById(R.id.el);
		lv.setLoadingView(R.layout.loading_layout);
		lv.setAdapter(adapter);
		lv.setListener(this); // This fragment loads the next pages



		try {
			// Registering only when not yet registered keeps the activity from being registered
			// twice, which EventBus rejects. If registration throws, the catch below also skips
			// setting the click listener.
			if(!EventBus.getDefault().isRegistered(getActivity())) EventBus.getDefault().register(getActivity());

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The video screen is opened first, then the view is counted.
					OpenContent(position);
					PutCountView(position);
				}
			});
		} catch (Exception ex) {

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
	private void LoadData(){

	}

	/**
	 * Reports one view of the video at position vitri by posting its id to URL_VIEW.
	 */
	private void PutCountView(int vitri){
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();


		nameValuePairs.add(new BasicNameValuePair("id",  arr.get(vitri).getId()+""));

		ViewJson j = new ViewJson(nameValuePairs,getActivity(), URL_CONTACT.URL_VIEW);

		j.execute();
		Log.d("test_json",""+arr.get(vitri).getId());



	}

	private void OpenContent(int vitri){

		// The links are passed through static fields of ContentVideoItem, set before
		// startActivity, not as intent extras.
		ContentVideoItem.linkvieo = arr.get(vitri).getLink_video();

		Log.d("test_s",ContentVideoItem.linkvieo);
		ContentVideoItem.linkimage = arr.get(vitri).getLink_image();



		Intent it = new Intent(getActivity(),ContentVideoItem.class);

		startActivity(it);
	}

	@Override
	public void loadData() {
		// page starts at 1 and is raised before the request, so the first call asks for page 2 and
		// a restored page continues the count.
		page = page + 1;
		ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
		param_inbox.add(new BasicNameValuePair("id", id_content+""));
		param_inbox.add(new BasicNameValuePair("page", page+""));

		ContentJson contentJson = new ContentJson(param_inbox,getActivity(), URL_CONTACT.URL_CONTENT){
			@Override
			protected void onPostExecute(ArrayList<VideoBean> result) {
				super.onPostExecute(result);
				lv.addNewData(result);
			}


		};

		contentJson.execute();
	}


}

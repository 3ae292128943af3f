/*
 * Shows one video with its comment list and a box for posting a comment. onCreate loads page 1
 * through loaddata, which starts a LoadCommentJson task and handles its result on the UI thread.
 * The list's endless-scroll callback loadData asks for the following pages, and a successful post
 * reloads page 1. The video, title and view count are read from the public static fields as they
 * stand when onCreate runs.
 */
package com.welroza.truyencotich.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welroza.truyencotich.R;
import com.welroza.truyencotich.adapter.EndlessAdapter_Comment;
import com.welroza.truyencotich.adapter.EndlessListview_Comment;
import com.welroza.truyencotich.bean.CommentBean;
import com.welroza.truyencotich.json.CommentJson;
import com.welroza.truyencotich.json.LoadCommentJson;
import com.welroza.truyencotich.utils.URL_CONTACT;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommentActivity extends Activity implements EndlessListview_Comment.EndlessListener {
	private EndlessAdapter_Comment ad;
	private ArrayList<CommentBean> arr;
	EndlessListview_Comment lv;

	private JCVideoPlayer playvideo;
	private TextView txt_title_comment;
	/**
	 * Sent as the id parameter for both loading and posting comments; because of "" + id, an unset
	 * id is sent as the text "null".
	 */
	public static String id;
	public static String linkvideo;
	public static String linkimage;
	public static String title;
	public static String view;

	private ImageView img_send;
	private TextView txt_view_comment;
	private EditText edt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_comment);
		try {
			edt = (EditText) findViewById(R.id.txtCreateChat);
			
			lv = (EndlessListview_Comment) findViewById(R.id.lv_comment);
			// The task runs asynchronously, so its result arrives only after onCreate has finished
			// looking up the remaining views.
			loaddata(1);
			txt_title_comment = (TextView) findViewById(R.id.txt_title_comment);
			txt_view_comment = (TextView) findViewById(R.id.txt_view_comment);
			playvideo = (JCVideoPlayer) findViewById(R.id.video_item_comment);

			playvideo.setUp("" + linkvideo, "" + linkimage, "");
			txt_view_comment.setText("Views: " + view);
			txt_title_comment.setText("" + title);
			img_send = (ImageView) findViewById(R.id.img_send);
			img_send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					SendComment();
				}
			});
		} catch (Exception e) {

		}

	}

	/**
	 * Holds the last page number requested by scrolling. loadData raises it before each request,
	 * so after page 1 the first scroll asks for page 2 and the next for page 3.
	 */
	private int page = 1;

	private void loaddata(int page_next) {

		ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
		param_inbox.add(new BasicNameValuePair("id", "" + id));
		param_inbox.add(new BasicNameValuePair("page", "" + page_next));

		// The anonymous subclass keeps the base onPostExecute, which dismisses the progress
		// dialog, and handles the list after it.
		new LoadCommentJson(param_inbox, CommentActivity.this,
				URL_CONTACT.URL_LOAD_COMMENT) {

			@Override
			protected void onPostExecute(ArrayList<CommentBean> result) {

				super.onPostExecute(result);

				// A later page is appended, and a failed one ends the paging. A failed first page
				// leaves the list as it was.
				if (page_next > 1) {
					lv.addNewData(result);
				} else if (result == null) {

				} else {
					// The first page replaces the whole list and adapter.
					arr = result;

					ad = new EndlessAdapter_Comment(CommentActivity.this, arr,
							R.layout.itemt_comment);

					lv.setLoadingView(R.layout.loading_layout);
					lv.setAdapter(ad);
					lv.setListener(CommentActivity.this);

				}
			}

		}.execute();
	}

	private void SendComment() {

		// Only the exact empty string is rejected; text made only of spaces is still sent.
		if (!edt.getText().toString().equals("")) {

			ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
			param_inbox.add(new BasicNameValuePair("id", "" + id));
			param_inbox.add(new BasicNameValuePair("content", ""
					+ edt.getText().toString()));

			new CommentJson(param_inbox, CommentActivity.this) {

				@Override
				protected void onPostExecute(String s) {
					super.onPostExecute(s);

					// Reloads page 1 so the new comment appears, and the next loadData asks for
					// page 2 again.
					page = 1;
					loaddata(1);
					edt.setText("");

				}

			}.execute();
		}
		else
		{
			Toast.makeText(this, "Comment not empty", Toast.LENGTH_LONG).show();
		}
		
		
	}

	/**
	 * Called back by the list, which loaddata registers as a listener only after a first page
	 * loads successfully.
	 */
	@Override
	public void loadData() {
		page = page + 1;
		loaddata(page);

	}

}

/*
 * Shows one video with its title and view count above a paged list of its comments, and posts new
 * comments. The static id, title, view, linkvideo and linkimage must be set before the activity
 * starts, because onCreate and loaddata read them. loaddata sends the id and a page number through
 * LoadCommentJson. Page 1 builds the adapter and registers this activity as the list's
 * EndlessListener, whose loadData callback then fetches each later page. SendComment posts through
 * CommentJson and then reloads page 1.
 */
package com.app.videohai.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.videohai.adapter.EndlessAdapter_Comment;
import com.app.videohai.adapter.EndlessListview_Comment;
import com.app.videohai.bean.CommentBean;
import com.app.videohai.json.CommentJson;
import com.app.videohai.json.LoadCommentJson;
import com.app.videohai.utils.URL_CONTACT;
import com.welroza.videohai.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommentActivity extends Activity implements EndlessListview_Comment.EndlessListener {
	private ArrayList<CommentBean> arr;
	/**
	 * This is the number of the last comment page requested. It starts at 1, loadData raises it,
	 * and it returns to 1 after a comment is posted.
	 */
	private int page = 1;
	private EditText edt;
	EndlessListview_Comment lv;
	private EndlessAdapter_Comment ad;

	private JCVideoPlayer playvideo;
	public static String id;
	private TextView txt_title_comment;
	private TextView txt_view_comment;
	private ImageView img_send;
	public static String title;
	public static String view;
	public static String linkvideo;
	public static String linkimage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_comment);
		try {
			edt = (EditText) findViewById(R.id.txtCreateChat);
			lv = (EndlessListview_Comment) findViewById(R.id.lv_comment);
			loaddata(1);
			txt_title_comment = (TextView) findViewById(R.id.txt_title_comment);
			txt_view_comment = (TextView) findViewById(R.id.txt_view_comment);
			playvideo = (JCVideoPlayer) findViewById(R.id.video_item_comment);
			// The string concatenation passes the text "null" rather than null when a link has not
			// been set, and the same happens to id in the request parameters.
			playvideo.setUp("" + linkvideo, "" + linkimage, "");
			txt_view_comment.setText("Views: " + view);
			txt_title_comment.setText("" + title);
			img_send = (ImageView) findViewById(R.id.img_send);
			img_send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SendComment();
				}
			});
		} catch (Exception e) {
		}

	}

	/**
	 * Builds the request from the static id and the given page. The result is handled in the
	 * overridden onPostExecute, which decides between replacing the list and appending to it.
	 */
	private void loaddata(int page_next) {
		ArrayList<NameValuePair> param_inbox;
		param_inbox = new ArrayList<NameValuePair>();
		param_inbox.add(new BasicNameValuePair("id", "" + id));
		param_inbox.add(new BasicNameValuePair("page", "" + page_next));

		new LoadCommentJson(param_inbox, CommentActivity.this,
				URL_CONTACT.URL_LOAD_COMMENT) {
			@Override
			protected void onPostExecute(ArrayList<CommentBean> result) {
				super.onPostExecute(result);
				// A later page is appended; a null one ends the paging. A null page 1 leaves the
				// current list and adapter untouched.
				if (page_next > 1) {
					lv.addNewData(result);
				} else if (result != null) {
					arr = result;
					ad = new EndlessAdapter_Comment(CommentActivity.this, arr,
							R.layout.itemt_comment);
					lv.setLoadingView(R.layout.loading_layout);
					lv.setAdapter(ad);
					// The listener is registered only once page 1 has an adapter, so loadData
					// cannot request later pages before the first one arrives.
					lv.setListener(CommentActivity.this);
				}
			}
		}.execute();
	}

	private void SendComment() {
		// Only an exactly empty string is rejected, so a comment made only of spaces is still
		// sent.
		if (!edt.getText().toString().equals("")) {
			ArrayList<NameValuePair> param_inbox;
			param_inbox = new ArrayList<NameValuePair>();
			param_inbox.add(new BasicNameValuePair("id", "" + id));
			param_inbox.add(new BasicNameValuePair("content", ""
					+ edt.getText().toString()));

			new CommentJson(param_inbox, CommentActivity.this) {

				@Override
				protected void onPostExecute(String s) {
					super.onPostExecute(s);
					// Reloads from page 1 whatever the server returned, then clears the input.
					page = 1;
					// With page back at 1, the next load triggered by scrolling asks for page 2.
					loaddata(1);
					edt.setText("");
				}
			}.execute();
		} else {
			Toast.makeText(CommentActivity.this, "Comment not empty", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * EndlessListview_Comment calls this when it needs more rows. page is raised first, so after
	 * page 1 this requests page 2, and that result is appended through addNewData.
	 */
	@Override
	public void loadData() {
		page++;
		loaddata(page);
	}
}

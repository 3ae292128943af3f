/*
 * Binds VideoBean items to list rows showing the title, view, like and comment counts and a
 * preview image, and wires two actions on each row. Tapping the like area sends the video id
 * through LikeJson and writes the returned count into that row's like label. Tapping the comment
 * area copies the video's link, image, title, view count and id into static fields of
 * CommentActivity and starts it. getCount and getView read the list passed in directly, so items
 * added to that list appear once the adapter is notified.
 */
package com.daltelio.clip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltelio.clip.R;
import com.daltelio.clip.bean.VideoBean;
import com.daltelio.clip.json.LikeJson;
import com.daltelio.clip.utils.LoadImages;
import com.daltelio.clip.view.CommentActivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EndlessAdapter extends ArrayAdapter<VideoBean>{
	private ArrayList<VideoBean> itemList;
	private Activity ctx;
	private int layoutId;
	private LoadImages loadImages;

	public EndlessAdapter(Activity ctx,ArrayList<VideoBean> itemList,int layoutId) {
		super(ctx, layoutId, itemList);
		this.itemList = itemList;
		this.ctx = ctx;
		this.layoutId = layoutId;
		loadImages = new LoadImages(ctx);
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of throwing.
		return (itemList!=null?itemList.size():0);
	}


	@Override
	public long getItemId(int position) {
		// The id is the bean's hashCode, not its position.
		return itemList.get(position).hashCode();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		// Each row's handlers act on that row's video.
		final int vitri = position;
		if (result == null) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			result = inflater.inflate(layoutId, parent, false);
		}

		TextView tv = (TextView) result.findViewById(R.id.txt_title_item);
		tv.setText(itemList.get(position).getTitle());
		TextView txt_view = (TextView) result.findViewById(R.id.txt_titlei_view);
		TextView txt_like = (TextView) result.findViewById(R.id.txt_like);
		TextView txt_comment = (TextView) result.findViewById(R.id.txt_comment);
		// Counts arrive as strings and "0" shows the bare label: a like count of "12" reads "12
		// Likes" while "0" reads just "Likes". Comments follow the same rule.
		if(!itemList.get(position).getLike().equals("0")){
			txt_like.setText(itemList.get(position).getLike()+" Likes");}
		else txt_like.setText("Likes");

		if(!itemList.get(position).getComment().equals("0")){
			txt_comment.setText(itemList.get(position).getComment()+" Comments");}
		else txt_comment.setText("Comments");
		// A view count of "0" leaves the text empty, while "35" shows " Views: 35".
		if(itemList.get(position).getView().equals("0"))txt_view.setText("");
		else txt_view.setText(" Views: "+itemList.get(position).getView());

		ImageView img_video = (ImageView) result.findViewById(R.id.img_video);

		ImageView view = (ImageView) result.findViewById(R.id.img_loading);
		loadImages.loadImage(itemList.get(position).getLink_image(), img_video);
		LinearLayout layout_like = (LinearLayout) result.findViewById(R.id.layout_like);
		LinearLayout layout_comment = (LinearLayout) result.findViewById(R.id.layout_comment);
		// Listeners are set on every bind, replacing the ones left on a recycled row, so vitri
		// always points at the item this row now shows.
		layout_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("test_like",vitri+"");
				ArrayList<NameValuePair> param_inbox = new ArrayList<NameValuePair>();
				param_inbox.add(new BasicNameValuePair("id", itemList.get(vitri).getId()+""));

				LikeJson likeJson = new LikeJson(param_inbox,ctx) {
					@Override
					protected void onPostExecute(String s) {
						super.onPostExecute(s);
						Log.d("test_like","ssss"+s);
						// The string returned by the like request is shown as the new like count.
						txt_like.setText(s+" Likes");
					}


				};

				likeJson.execute();

			}

		});

		layout_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(ctx, CommentActivity.class);
				// CommentActivity is fed through static fields rather than intent extras, so all
				// of them are set before startActivity.
				CommentActivity.linkvideo = itemList.get(vitri).getLink_video();
				CommentActivity.linkimage = itemList.get(vitri).getLink_image();
				CommentActivity.title = itemList.get(vitri).getTitle();
				CommentActivity.view = itemList.get(vitri).getView();
				CommentActivity.id = itemList.get(vitri).getId();
				ctx.startActivity(it);
			}
		});


		return result;
	}


}

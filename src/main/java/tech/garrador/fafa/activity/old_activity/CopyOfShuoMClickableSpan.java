/*
 * A clickable text span that draws its text in the link_blue color and, when tapped, opens
 * TweetsDetailActivity. It passes the tweet, the tweet list, position and viewNumber as intent
 * extras under fixed keys.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Tweet;

public class CopyOfShuoMClickableSpan extends ClickableSpan {
	String string;
	Context context;
	Tweet tweet;
	ArrayList<Tweet> lisBean;
	int position;
	int viewNumber;

	public CopyOfShuoMClickableSpan(String string, Context context,
			Tweet tweet, ArrayList<Tweet> lisBean, int position, int viewNumber) {
		this.string = string;
		this.context = context;
		this.tweet = tweet;
		this.lisBean = lisBean;
		this.position = position;
		this.viewNumber = viewNumber;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Overrides the whole draw state without calling super, so this span only sets the color
		// and adds no underline of its own.
		ds.setColor(context.getResources().getColor(R.color.link_blue));
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent();
		intent.setClass(context, TweetsDetailActivity.class);
		Bundle b = new Bundle();
		// These keys must match the ones TweetsDetailActivity reads; the list goes in as a
		// Serializable ArrayList.
		b.putSerializable("tweet", tweet);
		b.putSerializable("lisBean", lisBean);
		b.putInt("position", position);
		b.putInt("viewNumber", viewNumber);
		intent.putExtras(b);
		context.startActivity(intent);
	}
}

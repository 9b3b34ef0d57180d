/*
 * Colors its span of text with the link_blue color resource. On a tap it builds an explicit Intent
 * from the held context and starts TopicItemActivity, with the Topic serialized into a Bundle.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.Topic;

/**
 * Clickable topic text ("#name# ") that opens TopicItemActivity with the topic passed as an extra.
 */
public class ShuoMClickableSpan extends ClickableSpan {
	String string;
	Context context;
	Topic topic;

	public ShuoMClickableSpan(String string, Context context, Topic topic) {
		this.string = string;
		this.context = context;
		this.topic = topic;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Only the color is set and super is not called, so the text loses the underline a default
		// ClickableSpan draws.
		ds.setColor(context.getResources().getColor(R.color.link_blue));
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent();
		intent.setClass(context, TopicItemActivity.class);
		Bundle bundle = new Bundle();
		// The whole Topic object is serialized into the extras, not just an id.
		bundle.putSerializable("topic", topic);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}

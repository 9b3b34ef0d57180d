/*
 * Shows an opinion bean in a chat bubble. The constructor caches two text views and an image view,
 * and layoutVariableViews fills them from the bean's getters on every bind. The colour follows the
 * sender side, the image goes through Glide with rounded corners, and tapping posts a TUICore
 * event with the bean's parsed map.
 */
package com.tencent.qcloud.tuikit.tuichat.fafa_custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomLinkMessageHolder;

public class FFOpnitionMessageHolder extends MessageContentHolder {
    private static final int DEFAULT_RADIUS = 10;
    private static final int DEFAULT_MAX_SIZE = 540;
    public static final String TAG = CustomLinkMessageHolder.class.getSimpleName();
    public static final String KEY = "fafa_TIMEventNotificationKey";
    /**
     * These values match the article and product group holders, so the receiver must use the map
     * contents to tell the message kinds apart.
     */
    public static final String sub_KEY = "fafa_TIMEventNotificationSubKey";


    private TextView textView;
    private TextView subTextView;
    private ImageView imageView;

    public FFOpnitionMessageHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.test_product_message_tv);
        subTextView = itemView.findViewById(R.id.test_product_message_subtv);
        imageView = itemView.findViewById(R.id.test_product_message_image);
    }

    @Override
    public int getVariableLayout() {
        // The article and product group holders return this same layout.
        return R.layout.test_fafa_product_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        String title;
        String startTime;
        String lecturerName;
        String imageUrl;
        // A bean of another type gives empty strings, so the text is blank and the image is
        // cleared below.
        if(msg instanceof FFOpnitionMessageBean) {
            title = ((FFOpnitionMessageBean)msg).getTitle();
            lecturerName = ((FFOpnitionMessageBean)msg).getLectureNickName();
            startTime = ((FFOpnitionMessageBean)msg).getStartTime();
            imageUrl = ((FFOpnitionMessageBean)msg).getImageUrl();
        } else {
            title = "";
            lecturerName = "";
            startTime = "";
            imageUrl = "";
        }

        // Title and subtitle share one themed colour, chosen by sender side and looked up on every
        // bind.
        if (!msg.isSelf()) {
            textView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_other_custom_msg_text_color)));
            subTextView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_other_custom_msg_text_color)));
        } else {
            textView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_self_custom_msg_text_color)));
            subTextView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_self_custom_msg_text_color)));
        }
        textView.setText(title);
        // Nick name and start time are separated by four spaces, e.g. "B" and "20:30" give "B
        // 20:30".
        subTextView.setText(lecturerName + "    " + startTime);
        // An empty URL starts no load and clears the image view.
        if(!TextUtils.isEmpty(imageUrl)){
            // The 10-pixel corner transform is applied with no placeholder, so the view stays
            // empty until the image arrives.
            RoundedCorners roundedCorners = new RoundedCorners(DEFAULT_RADIUS);
            //通过RequestOptions扩展功能
            RequestOptions requestOptions = new RequestOptions().transforms(roundedCorners).placeholder(null);
            if(!TextUtils.isEmpty(imageUrl)) {
                // The check is a substring match: any URL containing "http" is used as is, and
                // anything else gets the host prefix, e.g. "/p/1.jpg" becomes that host plus
                // "/p/1.jpg".
                if(imageUrl.contains("http")) {
                    Glide.with(TUILogin.getAppContext()).load(imageUrl).apply(requestOptions).into(imageView);
                } else {
                    // relative paths are resolved against the site host
                    Glide.with(TUILogin.getAppContext()).load("https://www.media-host.example"+imageUrl).apply(requestOptions).into(imageView);
                }
            } else {
                Glide.with(TUILogin.getAppContext()).load("https://www.media-host.example"+imageUrl).apply(requestOptions).into(imageView);
            }
        } else {
            // Cancels any pending load from a previous message on this recycled holder before the
            // view is emptied.
            Glide.with(TUILogin.getAppContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }

        msgContentFrame.setClickable(true);
        // Each bind installs a new listener, so a tap refers to the current message. The whole
        // parsed map is sent, including any extra keys.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUICore.notifyEvent(KEY, sub_KEY, ((FFOpnitionMessageBean)msg).getDataMap());
            }
        });
    }
}

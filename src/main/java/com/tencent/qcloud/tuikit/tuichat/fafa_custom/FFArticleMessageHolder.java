/*
 * Fills an article bubble from an article bean. The constructor caches a title view, a subtitle
 * view and an image view, and layoutVariableViews refills them on every bind. Text colour depends
 * on whether the current user sent the message, the image is loaded through Glide with rounded
 * corners, and a tap raises a TUICore event carrying the bean's parsed map.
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

public class FFArticleMessageHolder extends MessageContentHolder {
    private static final int DEFAULT_RADIUS = 10;
    private static final int DEFAULT_MAX_SIZE = 540;
    public static final String TAG = CustomLinkMessageHolder.class.getSimpleName();
    /**
     * The opinion and product group holders use the same key and sub-key, so a listener can tell
     * the message kinds apart only by the map contents.
     */
    public static final String KEY = "fafa_TIMEventNotificationKey";
    public static final String sub_KEY = "fafa_TIMEventNotificationSubKey";


    private TextView textView;
    private TextView subTextView;
    private ImageView imageView;

    public FFArticleMessageHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.test_product_message_tv);
        subTextView = itemView.findViewById(R.id.test_product_message_subtv);
        imageView = itemView.findViewById(R.id.test_product_message_image);
    }

    @Override
    public int getVariableLayout() {
        // All three holders in these files return this same layout.
        return R.layout.test_fafa_product_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        String title;
        String startTime;
        String lecturerName;
        String imageUrl;
        // Any other bean type gets empty strings, which shows blank text and takes the no-image
        // branch below.
        if(msg instanceof FFArticleMessageBean) {
            title = ((FFArticleMessageBean)msg).getTitle();
            lecturerName = ((FFArticleMessageBean)msg).getLectureNickName();
            startTime = ((FFArticleMessageBean)msg).getStartTime();
            imageUrl = ((FFArticleMessageBean)msg).getImageUrl();
        } else {
            title = "";
            lecturerName = "";
            startTime = "";
            imageUrl = "";
        }

        // Both text views get the same themed colour, resolved from the current theme on each
        // bind.
        if (!msg.isSelf()) {
            textView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_other_custom_msg_text_color)));
            subTextView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_other_custom_msg_text_color)));
        } else {
            textView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_self_custom_msg_text_color)));
            subTextView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_self_custom_msg_text_color)));
        }
        textView.setText(title);
        // Nick name and start time are joined with four spaces, e.g. "A" and "10:00" give "A
        // 10:00".
        subTextView.setText(lecturerName + "    " + startTime);
        // With an empty URL no load is started and the image view is cleared.
        if(!TextUtils.isEmpty(imageUrl)){
            // Glide's RoundedCorners radius is in pixels, and placeholder(null) leaves the view
            // blank while the load runs.
            RoundedCorners roundedCorners = new RoundedCorners(DEFAULT_RADIUS);
            //通过RequestOptions扩展功能
            RequestOptions requestOptions = new RequestOptions().transforms(roundedCorners).placeholder(null);
            if(!TextUtils.isEmpty(imageUrl)) {
                // A URL containing "http" anywhere is loaded unchanged. Otherwise the fixed host
                // prefix is put in front, so "/img/a.png" becomes that host followed by
                // "/img/a.png".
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
            // Clearing cancels a load started for an earlier message on this recycled holder, so a
            // late image cannot land here.
            Glide.with(TUILogin.getAppContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }

        msgContentFrame.setClickable(true);
        // Each bind replaces the listener, so a tap refers to the message bound last. The map sent
        // is the full payload, including keys beyond the four shown.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUICore.notifyEvent(KEY, sub_KEY, ((FFArticleMessageBean)msg).getDataMap());
            }
        });
    }
}

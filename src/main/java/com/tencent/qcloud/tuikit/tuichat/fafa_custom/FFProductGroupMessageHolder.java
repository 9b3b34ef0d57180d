/*
 * Binds a product group bean into a chat bubble. The constructor caches a title view, a subtitle
 * view and an image view, and layoutVariableViews refills them on each bind. The colour depends on
 * whether the current user sent the message, Glide loads the image with rounded corners, and a tap
 * sends a TUICore event with the bean's parsed map.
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

public class FFProductGroupMessageHolder extends MessageContentHolder {
    private static final int DEFAULT_RADIUS = 10;
    private static final int DEFAULT_MAX_SIZE = 540;
    public static final String TAG = CustomLinkMessageHolder.class.getSimpleName();
    public static final String KEY = "fafa_TIMEventNotificationKey";
    /**
     * The article and opinion holders send the same key pair, so the listener has only the map
     * contents to tell the message kinds apart.
     */
    public static final String sub_KEY = "fafa_TIMEventNotificationSubKey";


    private TextView textView;
    private TextView subTextView;
    private ImageView imageView;

    public FFProductGroupMessageHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.test_product_message_tv);
        subTextView = itemView.findViewById(R.id.test_product_message_subtv);
        imageView = itemView.findViewById(R.id.test_product_message_image);
    }

    @Override
    public int getVariableLayout() {
        // The other two holders return this same layout.
        return R.layout.test_fafa_product_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        String title;
        String startTime;
        String lecturerName;
        String imageUrl;
        // Any other bean type falls back to empty strings, which blanks the text and skips the
        // image load.
        if(msg instanceof FFProductGroupMessageBean) {
            title = ((FFProductGroupMessageBean)msg).getTitle();
            lecturerName = ((FFProductGroupMessageBean)msg).getLectureNickName();
            startTime = ((FFProductGroupMessageBean)msg).getStartTime();
            imageUrl = ((FFProductGroupMessageBean)msg).getImageUrl();
        } else {
            title = "";
            lecturerName = "";
            startTime = "";
            imageUrl = "";
        }

        // The theme attribute for the sender side is resolved on every bind and applied to both
        // text views.
        if (!msg.isSelf()) {
            textView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_other_custom_msg_text_color)));
            subTextView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_other_custom_msg_text_color)));
        } else {
            textView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_self_custom_msg_text_color)));
            subTextView.setTextColor(textView.getResources().getColor(TUIThemeManager.getAttrResId(textView.getContext(), R.attr.chat_self_custom_msg_text_color)));
        }
        textView.setText(title);
        // Subtitle format is nick name, four spaces, start time, e.g. "C" and "09:15" give "C
        // 09:15".
        subTextView.setText(lecturerName + "    " + startTime);
        // Without a URL no load is started and the image view is cleared.
        if(!TextUtils.isEmpty(imageUrl)){
            // Glide rounds the corners by 10 pixels, and with a null placeholder the view is empty
            // while the image loads.
            RoundedCorners roundedCorners = new RoundedCorners(DEFAULT_RADIUS);
            //通过RequestOptions扩展功能
            RequestOptions requestOptions = new RequestOptions().transforms(roundedCorners).placeholder(null);
            if(!TextUtils.isEmpty(imageUrl)) {
                // Any URL containing "http" is loaded as given. Other values get the fixed host
                // prefix, e.g. "/g/2.png" becomes that host plus "/g/2.png".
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
            // Stops any load still running from an earlier message bound to this recycled holder,
            // so its image cannot appear here.
            Glide.with(TUILogin.getAppContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }

        msgContentFrame.setClickable(true);
        // The listener is replaced on every bind, so a tap always refers to the latest message. It
        // sends the entire parsed map, not just the four shown fields.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUICore.notifyEvent(KEY, sub_KEY, ((FFProductGroupMessageBean)msg).getDataMap());
            }
        });
    }
}

package tech.garrador.fafa.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows avatars in the older screens, bound to one context; round, with the default avatar.
 */
public class AvatarUtility {

    private final Context context;

    public AvatarUtility(Context context) {
        this.context = context;
    }

    public void showImage(String url, ImageView imageView) {
        GlideUtils.loadImageViewAvatar(context, url, imageView);
    }

    /**
     * A round avatar with the given drawable while loading and when there is none.
     */
    public void showImage(String url, ImageView imageView, int defaultResId) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultResId).error(defaultResId).fallback(defaultResId))
                .into(imageView);
    }

    /**
     * For recycled rows: the url is also kept as the view's tag (Glide keeps its own request
     * under a separate tag id and clears an older row's load on the same view).
     */
    public void showImageWithTag(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(url);
        showImage(url, imageView);
    }
}

package net.telvelor.misc;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageUtil {

    private static final ImageUtil INSTANCE = new ImageUtil();

    private ImageUtil() {
    }

    public static ImageUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Loads url into iv, showing placeholderRes while loading and on error; -1 means no
     * placeholder. An empty url is loaded as a null model: Glide cancels any earlier load into iv
     * and shows the placeholder, or clears the image when there is none.
     */
    public void loadImagePlaceholder(String url, ImageView iv, int placeholderRes) {
        RequestBuilder<Drawable> request = Glide.with(iv.getContext()).load(TextUtils.isEmpty(url) ? null : url);
        if (placeholderRes != -1) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(iv);
    }
}

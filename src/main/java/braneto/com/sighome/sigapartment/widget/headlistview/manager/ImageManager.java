package braneto.com.sighome.sigapartment.widget.headlistview.manager;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads pictures into image views through Glide: from a URL, a file or the app's resources.
 */
public class ImageManager {

    private static ImageManager instance;

    public static synchronized ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /**
     * animate: fade the picture in once loaded.
     */
    public void loadUrlImage(String url, ImageView view, boolean animate) {
        DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url);
        if (animate) {
            request.crossFade().into(view);
        } else {
            request.dontAnimate().into(view);
        }
    }

    public void loadLocalImage(String path, ImageView view) {
        Glide.with(view.getContext()).load(new File(path)).into(view);
    }

    public void loadResImage(int resId, ImageView view) {
        Glide.with(view.getContext()).load(resId).into(view);
    }
}

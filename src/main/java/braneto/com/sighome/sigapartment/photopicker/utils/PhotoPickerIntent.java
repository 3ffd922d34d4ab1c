package braneto.com.sighome.sigapartment.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import braneto.com.sighome.sigapartment.photopicker.PhotoPickerActivity;

/**
 * Starts the photo picker; the chosen files come back as the String list "SELECTED_PHOTOS".
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setMaxCount(int maxCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
    }
}

package braneto.com.sighome.sigapartment.callback;

public interface PortraitView {
    void onUploadSuccess(String msg);

    void onUploadFailed(String msg);
}

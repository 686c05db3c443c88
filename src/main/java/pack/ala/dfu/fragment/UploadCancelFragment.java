package pack.ala.dfu.fragment;

/**
 * Asks whether to cancel a running firmware upload; the update screens implement its listener.
 */
public class UploadCancelFragment {

    public interface UploadCancelListener {
        void onCancelUpload();
    }
}

package pack.ala.dfu;

/**
 * Explains a permission the firmware update needs; the update screens implement its listener and
 * request the permission when the user agrees.
 */
public class PermissionRationaleFragment {

    public interface PermissionRationaleListener {
        void onRequestPermission(String permission);
    }
}

package tech.garrador.fafa.util.permission;

/**
 * Both callbacks return the request code, so one listener can tell several requests apart.
 */
public interface KbPermissionListener {

    /**
     * Call back when permitted
     */
    void onPermit(int requestCode, String... permission);

    /**
     * Call back when denied
     */
    void onCancel(int requestCode, String... permission);

}

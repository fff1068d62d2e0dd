/*
 * Checks and requests runtime permissions for FileTransmitActivity and sends the outcome back to
 * its methods. Each ...WithPermissionCheck method calls the target directly when the permissions
 * are already held. Otherwise it either hands a request object to the rationale callback or asks
 * the system, tagged with a request code. onRequestPermissionsResult maps that code back to the
 * granted or denied method. Location (code 2) is checked first, and its success path triggers the
 * Bluetooth check (code 3) on newer Android versions.
 */
package com.jieli.watchtool.ui.home;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;
import unnamed.ProceedListener;

final class FileTransmitActivityPermissionsDispatcher {
    /**
     * Request codes 3 and 2 tell the two permission groups apart when the result arrives; each
     * must stay unique within this activity.
     */
    private static final int REQUEST_REQUESTBLUETOOTHPERMISSION = 3;
    private static final String[] PERMISSION_REQUESTBLUETOOTHPERMISSION = new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"};
    private static final int REQUEST_CHECKAPPREQUESTPERMISSIONS = 2;
    private static final String[] PERMISSION_CHECKAPPREQUESTPERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Only static helpers, so no instances are created.
     */
    private FileTransmitActivityPermissionsDispatcher() {
    }

    public static void requestBluetoothPermissionWithPermissionCheck(@NonNull FileTransmitActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTBLUETOOTHPERMISSION)) {
            target.requestBluetoothPermission();
        } else {
            // A rationale is offered only when the system reports it is due, for example after an
            // earlier refusal; on a first request the system dialog is shown directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTBLUETOOTHPERMISSION)) {
                target.bluetoothPermissionShowRationale(new FileTransmitActivityRequestBluetoothPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_REQUESTBLUETOOTHPERMISSION, REQUEST_REQUESTBLUETOOTHPERMISSION);
            }
        }
    }

    /**
     * verifyPermissions treats the request as granted only when every result is granted. Unknown
     * request codes are ignored.
     */
    public static void onRequestPermissionsResult(@NonNull FileTransmitActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTBLUETOOTHPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestBluetoothPermission();
                } else {
                    target.bluetoothPermissionDenied();
                }
                break;
            // A location grant resumes at checkAppRequestPermissions, which may go on to start the
            // Bluetooth request.
            case REQUEST_CHECKAPPREQUESTPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkAppRequestPermissions();
                } else {
                    target.appPermissionsDenied();
                }
                break;
            default:
                break;
        }
    }

    public static void checkAppRequestPermissionsWithPermissionCheck(@NonNull FileTransmitActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKAPPREQUESTPERMISSIONS)) {
            target.checkAppRequestPermissions();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKAPPREQUESTPERMISSIONS)) {
                target.appPermissionsShowRationale(new FileTransmitActivityCheckAppRequestPermissionsPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CHECKAPPREQUESTPERMISSIONS, REQUEST_CHECKAPPREQUESTPERMISSIONS);
            }
        }
    }

    /**
     * Holds the activity through a weak reference so a pending rationale does not keep it alive;
     * if the activity has been collected, proceed and cancel do nothing.
     */
    public static final class FileTransmitActivityRequestBluetoothPermissionPermissionRequest implements ProceedListener {
        private final WeakReference<FileTransmitActivity> weakTarget;

        private FileTransmitActivityRequestBluetoothPermissionPermissionRequest(@NonNull FileTransmitActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            FileTransmitActivity target = weakTarget.get();
            if (target == null) return;
            // Uses the same code as the direct request, so the result is handled by the same
            // branch in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTBLUETOOTHPERMISSION, REQUEST_REQUESTBLUETOOTHPERMISSION);
        }

        /**
         * Reports a declined rationale as a Bluetooth denial.
         */
        public void cancel() {
            FileTransmitActivity target = weakTarget.get();
            if (target == null) return;
            target.bluetoothPermissionDenied();
        }
    }

    /**
     * Location counterpart of the Bluetooth request object, with the same weak-reference
     * behaviour.
     */
    public static final class FileTransmitActivityCheckAppRequestPermissionsPermissionRequest implements ProceedListener {
        private final WeakReference<FileTransmitActivity> weakTarget;

        private FileTransmitActivityCheckAppRequestPermissionsPermissionRequest(@NonNull FileTransmitActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            FileTransmitActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKAPPREQUESTPERMISSIONS, REQUEST_CHECKAPPREQUESTPERMISSIONS);
        }

        /**
         * Reports a declined rationale as a location denial.
         */
        public void cancel() {
            FileTransmitActivity target = weakTarget.get();
            if (target == null) return;
            target.appPermissionsDenied();
        }
    }
}

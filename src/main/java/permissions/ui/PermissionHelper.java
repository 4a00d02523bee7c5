/*
 * Builds a MultiplePermissionsRequester for the activity and permission names and fills its f, g,
 * h and i fields with adapters around a result handler holding this helper, a ValueValidator, a
 * PermissionRationaleCallback whose invoke shows a dialog, and a WorkerPool. setCallback then
 * stores the caller's callback and calls the requester's f().
 */
package permissions.ui;

import adapters.IndexedCallback;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.ListCallbackAdapter;
import callbacks.MapCallbackAdapter;
import callbacks.PoolCallbackAdapter;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import E6.WorkerPool;

public final class PermissionHelper {
    public PermissionCallback callback;
    public final MultiplePermissionsRequester requester;

    public PermissionHelper(AppCompatActivity activity, String[] permissions) {
        // The handler is given this helper rather than a callback, because callback is still null
        // here and is set later by setCallback.
        PermissionResultHandler resultHandler = new PermissionResultHandler(this);
        ValueValidator valueValidator = new ValueValidator(0);
        PermissionRationaleCallback permissionRationaleCallback = new PermissionRationaleCallback(0);
        WorkerPool workerPool = new WorkerPool(1);
        MultiplePermissionsRequester multiplePermissionsRequester = new MultiplePermissionsRequester(activity, permissions);
        multiplePermissionsRequester.f = new IndexedCallback(resultHandler, 3);
        multiplePermissionsRequester.g = new MapCallbackAdapter(valueValidator);
        multiplePermissionsRequester.h = new ListCallbackAdapter(permissionRationaleCallback);
        multiplePermissionsRequester.i = new PoolCallbackAdapter(workerPool);
        this.requester = multiplePermissionsRequester;
    }

    // Stores the callback and starts the permission request.
    public final void setCallback(PermissionCallback permissionCallback) {
        // Storing the callback before f() runs puts it in place for anything f() sets off.
        this.callback = permissionCallback;
        this.requester.f();
    }

    public interface PermissionCallback {
        void onResult();
    }
}

/*
 * Wraps runtime permission requests in RxJava Flowables. requestEach checks every permission on
 * subscription. If all are already held, it emits granted results at once. Otherwise it attaches a
 * RequestFragment and asks for the missing ones, and that fragment's result callback emits one
 * result per requested permission and completes. request reduces those results to one boolean.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

/**
 * Runtime permissions as streams: permissions already held answer at once, the rest are asked
 * through a headless fragment and answer when the user has decided.
 */
public class PermissionRequester {

    private static final String TAG = "PermissionRequester";
    private final FragmentActivity activity;

    private PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequester getInstance(FragmentActivity activity) {
        // Each call returns a new object bound to the given activity; nothing is shared between
        // calls.
        return new PermissionRequester(activity);
    }

    /** True once, when every permission is granted. */
    public Flowable<Boolean> request(String... permissions) {
        // all emits true only when every result is granted and false on the first denial. For
        // example, camera granted and location denied gives false.
        return requestEach(permissions).all(result -> result.granted).toFlowable();
    }

    /** One PermissionResult per permission, in the order asked. */
    public Flowable<PermissionResult> requestEach(String... permissions) {
        // The work runs on the subscribing thread, which must be the main thread because it
        // commits fragment transactions. BUFFER holds results until the subscriber takes them.
        return Flowable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // Only the permissions not yet granted are asked for. The held ones are answered
                // later by the fragment's own check.
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                for (String permission : permissions) {
                    // With an empty permissions array this only completes, so request then yields
                    // true.
                    emitter.onNext(new PermissionResult(permission, true));
                }
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.emitter = emitter;
            fragment.permissions = permissions;
            FragmentManager manager = activity.getSupportFragmentManager();
            // commitNow attaches the fragment synchronously, so requestPermissions can be called
            // on the very next line. The state-loss variant lets the transaction run even after
            // the activity has saved its state.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            // 42 is the request code, and the fragment's callback does not look at it.
            fragment.requestPermissions(missing.toArray(new String[0]), 42);
        }, BackpressureStrategy.BUFFER);
    }

    public static class RequestFragment extends Fragment {

        /**
         * Both fields are set by requestEach and are not saved with the fragment's state.
         */
        FlowableEmitter<PermissionResult> emitter;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
            // Restored after its screen was recreated, it has neither emitter nor permissions: the
            // recreated screen asks again through its own fragment, so this one only leaves.
            if (emitter == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Results follow the caller's order and cover every permission, including those
            // already held that were never asked.
            for (String permission : permissions) {
                boolean granted = ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
                for (int i = 0; i < asked.length; i++) {
                    if (asked[i].equals(permission)) {
                        // For an asked permission, the dialog's answer replaces the fresh check. A
                        // permission missing from the results keeps the check's value.
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                emitter.onNext(new PermissionResult(permission, granted));
            }
            emitter.onComplete();
            // After answering, the fragment removes itself from its manager.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

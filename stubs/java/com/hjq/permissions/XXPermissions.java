// Stand-in for XXPermissions (com.hjq.permissions), old API: checks the permissions with Android and asks the
// user for the missing ones through a headless fragment, then answers the OnPermission callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.wanted = missing.toArray(new String[0]);
        fragment.all = new ArrayList<>(permissions);
        activity.getFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    /** Asks Android for the missing permissions and reports the result once. */
    public static class RequestFragment extends Fragment {
        OnPermission callback;
        String[] wanted;
        List<String> all;

        @Override
        public void onResume() {
            super.onResume();
            if (wanted != null) {
                requestPermissions(wanted, 1025);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : all) {
                if (getActivity().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) granted.add(p);
                else denied.add(p);
            }
            wanted = null;
            if (denied.isEmpty()) {
                callback.hasPermission(granted, true);
            } else {
                boolean quick = false;
                for (String p : denied) {
                    if (!getActivity().shouldShowRequestPermissionRationale(p)) quick = true;
                }
                if (!granted.isEmpty()) callback.hasPermission(granted, false);
                callback.noPermission(denied, quick);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

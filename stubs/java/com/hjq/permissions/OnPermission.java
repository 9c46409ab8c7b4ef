// Stand-in for XXPermissions (com.hjq.permissions), old API: the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** granted: the permissions held; all: every requested one is held. */
    void hasPermission(List<String> granted, boolean all);

    /** denied: the permissions refused; quick: refused for good (Android will not ask again). */
    void noPermission(List<String> denied, boolean quick);
}

// Stand-in for the fusion SDK's permission list: the permissions the adapter says init must request.
package com.oblelio.fusionsdk.util;

public class FusionPermissionManagement2 {
    private static String[] mustPermissions = new String[0];

    public static void setMustPermissions(String[] permissions) {
        mustPermissions = permissions;
    }

    public static String[] getMustPermissions() {
        return mustPermissions;
    }
}

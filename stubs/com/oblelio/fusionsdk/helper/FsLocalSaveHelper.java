// Stand-in for the fusion SDK's local store: the extras the fusion server answers at login.
package com.oblelio.fusionsdk.helper;

import java.util.HashMap;
import java.util.Map;

public class FsLocalSaveHelper {
    private static final FsLocalSaveHelper instance = new FsLocalSaveHelper();
    private final Map<String, Object> fsLoginExts = new HashMap<>();

    public static FsLocalSaveHelper getInstance() {
        return instance;
    }

    public Map<String, Object> getFsLoginExts() {
        return fsLoginExts;
    }
}

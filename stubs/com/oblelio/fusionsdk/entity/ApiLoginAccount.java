// Stand-in for the fusion SDK's channel login result: the account and its extras (token, ...).
package com.oblelio.fusionsdk.entity;

import java.util.Map;

public class ApiLoginAccount {
    private final String uid;
    private final Map<String, String> ext;

    public ApiLoginAccount(String uid, Map<String, String> ext) {
        this.uid = uid;
        this.ext = ext;
    }

    public String getUid() {
        return uid;
    }

    public Map<String, String> getExt() {
        return ext;
    }
}

package com.jaldalia.leplus.ui.activity;

class SdkRequest {
    // field names are the JSON keys
    String a;
    int b;
    // kept out of the JSON
    final transient ClientSDKActivity activity;

    public SdkRequest(ClientSDKActivity activity, String data, int code){
        super();
        this.activity = activity;
        this.a = data;
        this.b = code;
    }
}

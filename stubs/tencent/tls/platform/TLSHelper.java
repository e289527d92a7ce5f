// Stand-in for the Tencent TLS sign-in SDK's TLSHelper: only its version, this stand-in's.
package tencent.tls.platform;

import com.tencent.TIMManager;

public class TLSHelper {
    private static final TLSHelper instance = new TLSHelper();

    public static TLSHelper getInstance() {
        return instance;
    }

    public String getSDKVersion() {
        return TIMManager.getInstance().getVersion();
    }
}

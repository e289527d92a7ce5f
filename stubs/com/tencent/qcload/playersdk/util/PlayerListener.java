// Stand-in for the Tencent video player SDK: util.PlayerListener, told of the player's state changes and errors.
package com.tencent.qcload.playersdk.util;

public interface PlayerListener {
    void onStateChanged(int state);

    void onError(Exception e);
}

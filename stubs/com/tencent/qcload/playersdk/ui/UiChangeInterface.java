// Stand-in for the Tencent video player SDK: ui.UiChangeInterface, called when the player asks to toggle full screen.
package com.tencent.qcload.playersdk.ui;

public interface UiChangeInterface {
    void OnChange();
}

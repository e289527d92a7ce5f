/*
 * Timer task that bumps the host's tickCount and posts tickRunnable to the host's handler on every
 * firing. It also posts timeoutRunnable once, on the 1500th tick.
 */
package com.jaldalia.leplus.ui.customview;

import java.util.TimerTask;

class TickTask extends TimerTask {

    final TickTarget target;

    TickTask(TickTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        ++target.host.tickCount;
        target.host.handler.post(target.host.tickRunnable);
        /* 超时处理 */
        if (target.host.tickCount == 1500) {
            target.host.handler.post(target.host.timeoutRunnable);
        }
    }
}

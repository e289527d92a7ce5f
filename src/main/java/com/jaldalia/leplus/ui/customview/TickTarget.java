/*
 * Package-private holder of one final ChatInput reference, set once at construction.
 */
package com.jaldalia.leplus.ui.customview;

/**
 * The ChatInput whose recording TickTask counts.
 */
class TickTarget {

    final ChatInput host;

    TickTarget(ChatInput host) {
        this.host = host;
    }
}

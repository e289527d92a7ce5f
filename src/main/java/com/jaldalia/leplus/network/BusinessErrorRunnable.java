package com.jaldalia.leplus.network;

class BusinessErrorRunnable implements Runnable {
    final ApiCallback callback;
    final HttpManager manager;
    final String code;
    final String message;

    /**
     * HttpManager passes the raw body as message and the Message field as code; onBusinessError
     * receives them in that order.
     */
    BusinessErrorRunnable(HttpManager manager, ApiCallback callback, String message, String code) {
        this.manager = manager;
        this.callback = callback;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onBusinessError(message, code);
    }
}

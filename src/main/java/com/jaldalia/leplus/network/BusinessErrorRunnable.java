package com.jaldalia.leplus.network;

class BusinessErrorRunnable implements Runnable {
    final ApiCallback callback;
    final HttpManager manager;
    final String errorMsg;
    final String result;

    /**
     * HttpManager passes the raw body as result and the Message field as errorMsg; onBusinessError
     * receives them in that order.
     */
    BusinessErrorRunnable(HttpManager manager, ApiCallback callback, String result, String errorMsg) {
        this.manager = manager;
        this.callback = callback;
        this.result = result;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        callback.onBusinessError(result, errorMsg);
    }
}

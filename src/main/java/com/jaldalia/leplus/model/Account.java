package com.jaldalia.leplus.model;

import java.io.Serializable;

/**
 * 钱包账户信息
 */

public class Account implements Serializable {

    /**
     * Wallet account with one bean per payout channel: alipay, wx and upacp.
     */
    private Account$AlipayBean alipay;
    private Account$WxBean wx;
    private Account$UpacpBean upacp;
    private boolean HasPayPwd;
    /**
     * 用户钱包余额
     */
    private String Balance;

    public Account$AlipayBean getAlipay() {
        return alipay;
    }

    public void setAlipay(Account$AlipayBean alipay) {
        this.alipay = alipay;
    }

    public Account$WxBean getWx() {
        return wx;
    }

    public void setWx(Account$WxBean wx) {
        this.wx = wx;
    }

    public Account$UpacpBean getUpacp() {
        return upacp;
    }

    public void setUpacp(Account$UpacpBean upacp) {
        this.upacp = upacp;
    }

    public boolean isHasPayPwd() {
        return HasPayPwd;
    }

    public void setHasPayPwd(boolean HasPayPwd) {
        this.HasPayPwd = HasPayPwd;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

}

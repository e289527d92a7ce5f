/*
 * Serializable wallet model holding the balance, whether a payment password exists, and one nested
 * bean each for alipay, wx and upacp. The nested beans share the properties type, hasAccount,
 * accountNo and bankName. All three also implement Serializable, which Java serialization of an
 * Account needs for any bean that is not null. Every member is a plain getter or setter with no
 * checks.
 */
package com.jaldalia.leplus.model;

import java.io.Serializable;

/**
 * 钱包账户信息
 */

public class Account implements Serializable {

    /**
     * Each bean reference stays null until its setter runs, so callers must check it before
     * reading its properties.
     */
    private AlipayBean alipay;
    private WxBean wx;
    private UpacpBean upacp;
    /**
     * Starts with a capital letter, so its accessors are isHasPayPwd and setHasPayPwd; it is false
     * until set.
     */
    private boolean HasPayPwd;
    /**
     * 用户钱包余额
     */
    private String Balance;

    public AlipayBean getAlipay() {
        return alipay;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    public WxBean getWx() {
        return wx;
    }

    public void setWx(WxBean wx) {
        this.wx = wx;
    }

    public UpacpBean getUpacp() {
        return upacp;
    }

    public void setUpacp(UpacpBean upacp) {
        this.upacp = upacp;
    }

    public boolean isHasPayPwd() {
        return HasPayPwd;
    }

    public void setHasPayPwd(boolean HasPayPwd) {
        this.HasPayPwd = HasPayPwd;
    }

    /**
     * The balance is a String, not a number, so callers must parse it before any arithmetic; it is
     * null until set.
     */
    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    /**
     * The type field is a bare int with no named values defined here, and hasAccount is false
     * until set.
     */
    public static class AlipayBean implements Serializable {

        //账户类型
        private int type;
        //是否有账户
        private boolean hasAccount;
        //账号
        private String accountNo;
        //银行名称
        private String bankName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isHasAccount() {
            return hasAccount;
        }

        public void setHasAccount(boolean hasAccount) {
            this.hasAccount = hasAccount;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }

    /**
     * Same properties as AlipayBean, except that accountNo is typed Object, so readers must check
     * its runtime type before using it as text.
     */
    public static class WxBean implements Serializable {

        private int type;
        private boolean hasAccount;
        private Object accountNo;
        private String bankName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isHasAccount() {
            return hasAccount;
        }

        public void setHasAccount(boolean hasAccount) {
            this.hasAccount = hasAccount;
        }

        public Object getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(Object accountNo) {
            this.accountNo = accountNo;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }

    /**
     * Here both accountNo and bankName are typed Object, so neither getter promises a String.
     */
    public static class UpacpBean implements Serializable {

        private int type;
        private boolean hasAccount;
        private Object accountNo;
        private Object bankName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isHasAccount() {
            return hasAccount;
        }

        public void setHasAccount(boolean hasAccount) {
            this.hasAccount = hasAccount;
        }

        public Object getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(Object accountNo) {
            this.accountNo = accountNo;
        }

        public Object getBankName() {
            return bankName;
        }

        public void setBankName(Object bankName) {
            this.bankName = bankName;
        }
    }
}

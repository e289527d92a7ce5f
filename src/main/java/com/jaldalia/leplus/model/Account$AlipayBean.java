package com.jaldalia.leplus.model;

import java.io.Serializable;

/**
 * Alipay channel of Account. Unlike the Wx and Upacp beans, accountNo and bankName are typed
 * String here.
 */
public class Account$AlipayBean implements Serializable {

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

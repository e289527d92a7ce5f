package com.jaldalia.leplus.model;

import java.io.Serializable;

public class Account$UpacpBean implements Serializable {

    /**
     * accountNo and bankName are declared Object, so check their runtime type before using them as
     * text.
     */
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

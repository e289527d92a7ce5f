package com.jaldalia.leplus.model;

import java.io.Serializable;

public class Account$WxBean implements Serializable {

    /**
     * accountNo is Object while bankName is String, so check accountNo's runtime type before
     * treating it as text.
     */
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

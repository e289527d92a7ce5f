/*
 * Describes one payout account of a given int type: whether it has been created, its bank name and
 * its account number. The constructor sets all four values together, and the setters can change
 * them afterwards.
 */
package com.jaldalia.leplus.model;

import java.io.Serializable;

public class PayAccount implements Serializable {
    private int type;
    private boolean hasAccount;  //是否创建了账户
    private String bankName;
    private String accountNo; //账户号码

    /**
     * Nothing is checked, so bankName and accountNo are stored as given whatever hasAccount says.
     */
    public PayAccount(int type, boolean hasAccount, String bankName, String accountNo) {
        this.type = type;
        this.hasAccount = hasAccount;
        this.bankName = bankName;
        this.accountNo = accountNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public int getType() {
        return type;
    }

    public boolean isHasAccount() {
        return hasAccount;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setHasAccount(boolean hasAccount) {
        this.hasAccount = hasAccount;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Turns registration status codes, sent as Message.what, into text in the activity's agreementText
 * view.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

class RegisterMessageCallback implements Handler.Callback {
    final RegisterActivity activity;

    RegisterMessageCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Code 0 clears the text, each code from -1 to -10 sets one fixed message, and any other
        // code leaves the current text showing.
        switch (message.what) {
            case 0:
                activity.agreementText.setText("");
                break;
            case -1:
                activity.agreementText.setText("此号码已注册");
                break;
            case -2:
                activity.agreementText.setText("输入电话号码有误");
                break;
            case -3:
                activity.agreementText.setText("用户名已经注册，换个名吧");
                break;
            // Codes -4 to -6 state the password rule: 6 to 18 characters made of digits, letters
            // or underscores.
            case -4:
                activity.agreementText.setText("输入密码太短！提示：密码不能少于6位");
                break;
            case -5:
                activity.agreementText.setText("输入密码太长！提示：密码不能超过18位");
                break;
            case -6:
                activity.agreementText.setText("密码有误！提示：必须是数字，字母或下划线");
                break;
            case -7:
                activity.agreementText.setText("两次输入的密码不一致");
                break;
            case -8:
                activity.agreementText.setText("输入不能为空");
                break;
            case -9:
                activity.agreementText.setText("网络链接错误");
                break;
            case -10:
                activity.agreementText.setText("注册失败");
                break;

        }
        // Returning false means the message counts as not fully handled, so the Handler's own
        // handleMessage also runs.
        return false;
    }
}

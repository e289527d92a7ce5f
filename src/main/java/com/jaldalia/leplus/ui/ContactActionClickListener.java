/*
 * Opens the contact fragment's pop-up menu when the bound view is clicked.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class ContactActionClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    ContactActionClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchPopMenu();
    }
}

/*
 * Animates a picker by shifting every item one pixel per step toward a signed distance. After each
 * step it posts message 1 to the picker's handler and sleeps 2 ms. It changes the shared items
 * list from whatever thread runs it while the handler side redraws. When stepping ends it reports
 * the first item found in the centre band to the listener, if one is set.
 */
package com.jaldalia.leplus.city;

import android.os.Message;

import java.util.Iterator;

class ScrollTask implements Runnable {

    final ScrollerNumberPicker picker;
    final int distance;

    ScrollTask(ScrollerNumberPicker picker, int distance) {
        this.picker = picker;
        this.distance = distance;
    }
    @Override
    public void run() {
        // i is the step budget and j the direction; for distance -3, i is 3 and j is -1, so each
        // step moves items up one pixel.
        int i = distance <= 0 ? -distance : distance;
        int j = ((distance > 0) ? 1 : -1);
        do {
            // Pre-decrement ends the loop once the budget is used; a distance of 0 skips stepping
            // and goes straight to the final report.
            if (--i <= 0)
                break;
            Iterator iterator = picker.items.iterator();
            while (iterator.hasNext())  {
                PickerItem pickeritem1 = (PickerItem)iterator.next();
                pickeritem1.scrollBy(j);
            }
            Message message = new Message();
            message.what = 1;
            picker.handler.sendMessage(message);
            try {
                Thread.sleep(2L);
            } catch(InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        } while(true);
        // last step moves by the remaining count, then the centered item is reported
        Iterator iterator2 = picker.items.iterator();
        while (iterator2.hasNext()) {
            PickerItem pickeritem2 = (PickerItem)iterator2.next();
            pickeritem2.scrollBy(i * j);
        }
        Message message = new Message();
        message.what = 1;
        picker.handler.sendMessage(message);
        try {
            Thread.sleep(2L);
        } catch(InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        Iterator iterator1 = picker.items.iterator();
        do {
            if(!iterator1.hasNext())
                break;
            PickerItem pickeritem = (PickerItem)iterator1.next();
            // Only the first centred item in list order is reported, and nothing is sent when no
            // listener is set.
            if(pickeritem.isInCenter()) {
                if(picker.listener != null)
                    picker.listener.onItemSelected(pickeritem.value, pickeritem.text);
                break;
            }
        } while(true);
    }
}

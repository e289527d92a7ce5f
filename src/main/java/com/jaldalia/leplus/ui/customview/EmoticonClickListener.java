/*
 * Inserts an emoticon into the chat input on click. The index is appended to the edit text as
 * digits, with an ImageSpan over them, so the field shows the bitmap while its text still holds
 * the index.
 */
package com.jaldalia.leplus.ui.customview;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

class EmoticonClickListener implements View.OnClickListener {

    final ChatInput chatInput;
    final int emoticonIndex;
    final Bitmap emoticonBitmap;

    EmoticonClickListener(ChatInput chatInput, int emoticonIndex, Bitmap bitmap) {
        this.chatInput = chatInput;
        this.emoticonIndex = emoticonIndex;
        this.emoticonBitmap = bitmap;
    }

    @Override
    public void onClick(View view) {
        SpannableString str = null;
        String emotinStr = String.valueOf(emoticonIndex);
        str = new SpannableString(String.valueOf(emoticonIndex));
        ImageSpan imgSpan = new ImageSpan(chatInput.getContext(), emoticonBitmap, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The span covers every digit, e.g. index 12 gives two characters; exclusive-exclusive
        // keeps text typed at either edge outside the image.
        str.setSpan(imgSpan, 0, emotinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chatInput.editText.append(str);
    }
}

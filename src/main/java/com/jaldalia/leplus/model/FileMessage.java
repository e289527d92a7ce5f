/*
 * Represents a chat message that carries a file, always read from element 0. A message built from
 * a local path keeps the last path segment as its display name. showMessage adds a TextView with
 * that name to the bubble, coloured by whether the message is the user's own. save fetches the
 * file bytes asynchronously, writes them to the public Downloads directory and shows a success or
 * failure toast.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMFileElem;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.holder.ChatViewHolder;
import com.jaldalia.leplus.utils.FileUtil;

public class FileMessage extends Message {
    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    public FileMessage(String filePath) {
        message = new TIMMessage();
        TIMFileElem e = new TIMFileElem();
        e.setPath(filePath);
        // For "/sdcard/docs/report.pdf" the name is "report.pdf". A path without "/" gives
        // lastIndexOf -1, and -1 + 1 = 0 keeps the whole path.
        e.setFileName(filePath.substring(filePath.lastIndexOf("/")+1));
        message.addElement(e);
    }

    @Override
    public void showMessage(ChatViewHolder viewHolder, Context context) {
        clearView(viewHolder, context);
        // Assumes the first element is a file element; any other element type at index 0 fails
        // this cast.
        final TIMFileElem e = (TIMFileElem) message.getElement(0);
        TextView filename = new TextView(AppContext.getInstance());
        filename.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.text_min));
        filename.setTextColor(AppContext.getInstance().getResources().getColor(isSelf() ? R.color.white_80_transparent : R.color.text_dark_gray));
        filename.setText(e.getFileName());
        getBubbleView(viewHolder, context).addView(filename);
        showStatus(viewHolder);
    }

    @Override
    public void save() {
        // Without a wrapped message there is nothing to fetch, so the method returns quietly.
        if (message == null) return;
        final TIMFileElem e = (TIMFileElem) message.getElement(0);
        e.getFile(new TIMValueCallBack<byte[]>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("Message", "getFile failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(byte[] data) {
                // Splitting again on "/" means a stored name that still contains a path is reduced
                // to its last segment, while a bare name is unchanged.
                String [] names = e.getFileName().split("/");
                String name = names[names.length-1];
                if (FileUtil.saveToPublicDir(data, name, Environment.DIRECTORY_DOWNLOADS))
                    Toast.makeText(AppContext.getInstance(), AppContext.getInstance().getString(R.string.save_file_succ), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(AppContext.getInstance(), AppContext.getInstance().getString(R.string.save_file_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public String getSummary() {
        // The summary is the same fixed string for every file, whatever its name.
        return AppContext.getInstance().getString(R.string.summary_for_file);
    }
}

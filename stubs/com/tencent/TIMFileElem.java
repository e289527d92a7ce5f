// Stand-in for the Tencent IM SDK's TIMFileElem: a file, kept as its path; getFile reads its bytes.
package com.tencent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Reads the bytes from the local path set on the element, where the SDK's TIMFileElem
     * downloads the file from the IM service instead; any read failure, including a null path,
     * ends in error 6004 here.
     */
    public void getFile(TIMValueCallBack<byte[]> cb) {
        try {
            ImServer.ok(cb, Files.readAllBytes(new File(path).toPath()));
        } catch (IOException | RuntimeException e) {
            ImServer.fail(cb, 6004, "file not found: " + path);
        }
    }
}

// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.messages.AVIMFileMessage: a typed message carrying a
// file. Built from a local file; on sending, the file goes to AVIMHub.uploadFile and the body's "_lcfile"
// gets {url, metaData{size, name}}. Until then getFileUrl() is null and getLocalFilePath() names the file.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMHub;
import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AVIMFileMessage extends AVIMTypedMessage {

    @AVIMMessageField(name = "_lctext")
    private String text;

    @AVIMMessageField(name = "_lcattrs")
    private Map<String, Object> attrs;

    @AVIMMessageField(name = "_lcfile")
    private Map<String, Object> file;

    private File localFile;

    public AVIMFileMessage() {
    }

    public AVIMFileMessage(File localFile) throws IOException {
        if (!localFile.isFile()) {
            throw new FileNotFoundException(localFile.getAbsolutePath());
        }
        this.localFile = localFile;
        Map<String, Object> metaData = new LinkedHashMap<>();
        metaData.put("size", localFile.length());
        metaData.put("name", localFile.getName());
        file = new LinkedHashMap<>();
        file.put("metaData", metaData);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    public String getFileUrl() {
        return file == null ? null : (String) file.get("url");
    }

    public String getLocalFilePath() {
        return localFile == null ? null : localFile.getAbsolutePath();
    }

    @Override
    protected void beforeSend() {
        if (localFile != null && getFileUrl() == null) {
            file.put("url", AVIMHub.uploadFile(localFile));
        }
    }
}

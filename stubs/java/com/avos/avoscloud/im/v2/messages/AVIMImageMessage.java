// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.messages.AVIMImageMessage: file message of type -2.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessageType;

import java.io.File;
import java.io.IOException;

@AVIMMessageType(type = -2)
public class AVIMImageMessage extends AVIMFileMessage {

    public AVIMImageMessage() {
    }

    /**
     * Only a File constructor is given, whereas LeanCloud's AVIMImageMessage can also be built
     * from a local path string.
     */
    public AVIMImageMessage(File localFile) throws IOException {
        super(localFile);
    }
}

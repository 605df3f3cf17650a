// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.messages.AVIMAudioMessage: file message of type -3.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessageType;

import java.io.File;
import java.io.IOException;

@AVIMMessageType(type = -3)
public class AVIMAudioMessage extends AVIMFileMessage {

    public AVIMAudioMessage() {
    }

    /**
     * Only a File constructor is given, whereas LeanCloud's AVIMAudioMessage can also be built
     * from a local path string.
     */
    public AVIMAudioMessage(File localFile) throws IOException {
        super(localFile);
    }
}

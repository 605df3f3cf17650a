// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMException: an IM error with a code. Codes the
// in-process hub gives: 119 client not open, 4111 another login of the same client id (single login),
// 4401 not a member / no such conversation, 4315 refused by the other side (blocked), 1 other failures.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

public class AVIMException extends AVException {

    public AVIMException(int code, String message) {
        super(code, message);
    }
}

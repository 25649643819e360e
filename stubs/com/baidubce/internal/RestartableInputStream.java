/* Replacement of the Baidu BOS client (called members only): objects are stored as files in a local folder, <java.io.tmpdir>/bcpoem-bos/<bucket>/<key> (system property bcpoem.bos.dir overrides the folder); no server is reached. */
package com.baidubce.internal;

import java.io.ByteArrayInputStream;

public class RestartableInputStream extends ByteArrayInputStream {
    private RestartableInputStream(byte[] buf) {
        super(buf);
    }

    public static RestartableInputStream wrap(byte[] buf) {
        return new RestartableInputStream(buf);
    }

    public byte[] bytes() {
        return buf;
    }
}

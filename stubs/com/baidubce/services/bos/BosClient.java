/* Replacement of the Baidu BOS client (called members only): objects are stored as files in a local folder, <java.io.tmpdir>/bcpoem-bos/<bucket>/<key> (system property bcpoem.bos.dir overrides the folder); no server is reached. */
package com.baidubce.services.bos;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.model.AppendObjectRequest;
import com.baidubce.services.bos.model.AppendObjectResponse;
import com.baidubce.services.bos.model.ObjectMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class BosClient {
    /**
     * Never read here, whereas the real client takes its endpoint and credentials from it.
     */
    private final BosClientConfiguration config;

    public BosClient(BosClientConfiguration config) {
        this.config = config;
    }

    private static File fileOf(String bucket, String key) {
        String dir = System.getProperty("bcpoem.bos.dir", new File(System.getProperty("java.io.tmpdir"), "bcpoem-bos").getPath());
        return new File(new File(dir, bucket), key);
    }

    public ObjectMetadata getObjectMetadata(String bucketName, String key) {
        File f = fileOf(bucketName, key);
        if (!f.isFile()) throw new BceServiceException("Not Found", 404, "NoSuchKey");
        return new ObjectMetadata(f.length());
    }

    public AppendObjectResponse appendObject(String bucketName, String key, byte[] data) {
        return append(bucketName, key, 0L, data);
    }

    public AppendObjectResponse appendObject(AppendObjectRequest request) {
        byte[] data;
        try {
            InputStream in = request.getInput();
            // Only the bytes that available() reports are read, which for a byte-array stream is
            // everything left.
            data = new byte[in.available()];
            int n = 0, r;
            while (n < data.length && (r = in.read(data, n, data.length - n)) > 0) n += r;
        } catch (IOException e) {
            throw new BceClientException(e.getMessage(), e);
        }
        return append(request.getBucketName(), request.getKey(), request.getOffset(), data);
    }

    /** Appends at the given offset, which must be the object's current length (as BOS checks). */
    private AppendObjectResponse append(String bucket, String key, Long offset, byte[] data) {
        File f = fileOf(bucket, key);
        long length = f.isFile() ? f.length() : 0;
        long at = offset == null ? 0 : offset;
        if (at != length) throw new BceServiceException("Offset " + at + " is not the object length " + length, 409, "OffsetIncorrect");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f, true)) {
            out.write(data);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) sb.append(String.format("%02x", b & 0xff));
            return new AppendObjectResponse(length + data.length, sb.toString(), sb.toString());
        } catch (Exception e) {
            throw new BceClientException(e.getMessage(), e);
        }
    }
}

/*
 * Reads an entire input stream into a string through a 1024-byte buffer and closes the stream even
 * if a read fails; `ByteArrayOutputStream.toString()` decodes the bytes with the platform default
 * charset.
 */
package com.ixmetia.versionupdate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static String readFromStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] datas = new byte[1024];
        int len = -1;
        try {
            while((len = inputStream.read(datas))!=-1){
                out.write(datas,0,len);
            }
        } finally {
            inputStream.close();
        }

        String result = out.toString();
        out.close();

        return  result;
    }
}

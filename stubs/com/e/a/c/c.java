package com.e.a.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo 3's FileCallback (not served): saves the response body as dir/fileName and
 * reports the fraction saved through downloadProgress on the main thread.
 */
public abstract class c extends a<File> {

    private final String dir;
    private final String fileName;

    public c(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // An empty or null dir or file name is used as given here, unlike OkGo, which falls back
        // to a default folder and a name taken from the response.
        File file = new File(dir, fileName);
        file.getAbsoluteFile().getParentFile().mkdirs();
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                progress(total > 0 ? (float) done / total : 0);
            }
        }
        if (total <= 0) {
            progress(1);
        }
        return file;
    }

    private void progress(float fraction) {
        final com.e.a.i.c progress = new com.e.a.i.c(fraction);
        com.e.a.a_2.a().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}

// Stand-in for the Tencent TAC social SDK: a shared local file.
package com.tencent.tac.social.share;

public class FileObject extends Attachment {

    private final String mFilePath;

    public FileObject(String filePath) {
        mFilePath = filePath;
    }

    public String getFilePath() {
        return mFilePath;
    }
}

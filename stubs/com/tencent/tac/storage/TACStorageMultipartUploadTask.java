// Stand-in for the Tencent TAC SDK storage: the multipart upload of large files, done here as one PUT.
package com.tencent.tac.storage;

import java.io.File;

class TACStorageMultipartUploadTask extends TACStorageUploadTask {

    TACStorageMultipartUploadTask(TACStorageService service, TACStorageReference reference,
                                  TACStorageMetadata metadata, File file, String useExisting) {
        super(service, reference, metadata, file);
    }
}

// Stand-in for the Tencent TAC SDK storage: deletes the referenced object with one DELETE request.
package com.tencent.tac.storage;

public class TACStorageDeleteTask extends TACStorageTask<Void> {

    TACStorageDeleteTask(TACStorageService service, TACStorageReference reference) {
        super(service, reference);
    }

    @Override
    void execute() {
        startRequest(newRequestBuilder().method("DELETE").path(getReference().getPath()).build());
    }
}

package com.tencent.cloud.iov.block;

import android.content.Context;

/**
 * Holds the context and the block factory set at application start.
 */
public final class BlockManager {

    private static Context sContext;
    private static IBlockFactory sBlockFactory;

    private BlockManager() {
    }

    public static void init(Context context, IBlockFactory blockFactory) {
        sContext = context;
        sBlockFactory = blockFactory;
    }
}

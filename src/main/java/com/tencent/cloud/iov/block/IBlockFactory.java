package com.tencent.cloud.iov.block;

/**
 * Creates the blocks (reusable parts of screens) that BlockManager hands out.
 */
public interface IBlockFactory {
}
